@file:JvmName("RxData")

package com.lorlano.poweradapters.data.rxjava2

import com.lorlano.poweradapters.DataObserver
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.ErrorObserver
import com.lorlano.poweradapters.data.LoadingObserver
import io.reactivex.Observable

/**
 * Emits the data on subscription and again after each change to its elements. Observing the data may
 * start it loading. Subscribe on the main thread.
 */
fun <T> Data<T>.elements(): Observable<Data<T>> = Observable.create { emitter ->
    val observer = object : DataObserver {
        override fun onChanged() = emitter.onNext(this@elements)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = emitter.onNext(this@elements)
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = emitter.onNext(this@elements)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = emitter.onNext(this@elements)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = emitter.onNext(this@elements)
    }
    registerDataObserver(observer)
    emitter.setCancellable { unregisterDataObserver(observer) }
    emitter.onNext(this)
}

/** Emits each load error of the data. */
fun Data<*>.errors(): Observable<Throwable> = Observable.create { emitter ->
    val observer = ErrorObserver { emitter.onNext(it) }
    registerErrorObserver(observer)
    emitter.setCancellable { unregisterErrorObserver(observer) }
}

/** Emits whether the data is loading: the current value first, then each change. */
fun Data<*>.loading(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
    val observer = LoadingObserver { emitter.onNext(isLoading) }
    registerLoadingObserver(observer)
    emitter.setCancellable { unregisterLoadingObserver(observer) }
    emitter.onNext(isLoading)
}.distinctUntilChanged()
