package com.lorlano.daggie

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The app's object graph: it injects the app's classes and gives the start-up work.
 */
interface ApplicationComponent : Injector {
    fun initializer(): (Application) -> Unit

    interface Builder {
        fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }
}

/**
 * Implemented by the Application that holds the component.
 */
interface ApplicationComponentHolder {
    val applicationComponent: ApplicationComponent
}

val Context.applicationComponent: ApplicationComponent
    get() = (applicationContext as ApplicationComponentHolder).applicationComponent

/**
 * Null while the fragment is not attached.
 */
fun Fragment.getApplicationComponent(): ApplicationComponent? = context?.applicationComponent

fun Context.getInjector(): Injector = applicationComponent
