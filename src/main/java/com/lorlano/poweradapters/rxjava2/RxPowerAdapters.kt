@file:JvmName("RxPowerAdapters")

package com.lorlano.poweradapters.rxjava2

import com.lorlano.poweradapters.Condition
import com.lorlano.poweradapters.PowerAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * This adapter's items while [observable] last emitted true. Until its first emission, and after an
 * error, the items are hidden. The observable is subscribed while the returned adapter is observed.
 */
fun PowerAdapter.showOnlyWhile(observable: Observable<Boolean>): PowerAdapter =
    showOnlyWhile(ObservableCondition(observable))

private class ObservableCondition(private val observable: Observable<Boolean>) : Condition() {

    private var value = false
    private var disposable: Disposable? = null

    override fun eval() = value

    override fun onFirstObserverRegistered() {
        disposable = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ set(it) }, { set(false) })
    }

    override fun onLastObserverUnregistered() {
        disposable?.dispose()
        disposable = null
    }

    private fun set(newValue: Boolean) {
        if (value != newValue) {
            value = newValue
            notifyChanged()
        }
    }
}
