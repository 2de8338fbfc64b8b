package au.com.ralnoro.rx

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import kotlin.ranges.ClosedRange

/**
 * Observable for state changes.
 *
 * Emits the current [Lifecycle.State] on every lifecycle event.
 */
@SuppressLint("CheckResult")
fun Lifecycle.stateChanges(): Observable<Lifecycle.State> = Observable.create<Lifecycle.State> { emitter ->
    val observer = object : LifecycleObserver {
        // The ON_ANY callback signature requires these parameters even though only currentState is
        // used.
        @Suppress("UNUSED_PARAMETER")
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onStateChange(owner: LifecycleOwner, event: Lifecycle.Event) {
            // Emits the state rather than the event, so consumers see where the lifecycle is.
            emitter.onNext(currentState)
        }
    }
    // addObserver replays events up to the current state, so a new subscriber gets the current
    // state at once.
    addObserver(observer)
    // Disposing detaches the observer from the lifecycle.
    emitter.setCancellable { removeObserver(observer) }
}

/**
 * @return an [Observable] that is positive when a [LifecycleOwner] is in one of its [Lifecycle.State.STARTED]
 * or [Lifecycle.State.RESUMED] states.
 */
fun LifecycleOwner.started() = inRange(Lifecycle.State.STARTED..Lifecycle.State.RESUMED)

/**
 * @return an [Observable] that is positive when a [LifecycleOwner] is within the given [state] [range][ClosedRange].
 */
private fun LifecycleOwner.inRange(lifecycleRange: ClosedRange<Lifecycle.State>) =
        lifecycle.stateChanges().map { it in lifecycleRange }
