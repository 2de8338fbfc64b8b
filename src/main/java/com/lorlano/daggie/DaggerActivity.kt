package com.lorlano.daggie

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity whose members are injected before it is created.
 */
abstract class DaggerActivity<T : Any> : AppCompatActivity() {
    abstract fun getInjector(): T

    abstract fun inject(injector: T)

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(getInjector())
        super.onCreate(savedInstanceState)
    }
}
