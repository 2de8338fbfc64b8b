package com.lorlano.daggie

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A fragment whose members are injected when it is attached, before it is created.
 */
abstract class DaggerFragment<T : Any> : Fragment() {
    abstract val injector: T

    abstract fun inject(injector: T)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject(injector)
    }
}

/**
 * A dialog fragment whose members are injected when it is attached, before it is created.
 */
abstract class DaggerDialogFragment<T : Any> : DialogFragment() {
    abstract val injector: T

    abstract fun inject(injector: T)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject(injector)
    }
}
