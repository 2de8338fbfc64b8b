package au.com.ralnoro.rx

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Mirrors this Observable only while b's latest value is true. Each false-to-true switch
 * resubscribes to the source, each true-to-false switch ends that subscription, and repeated equal
 * values are ignored.
 */
fun <T> Observable<T>.takeWhile(b: Observable<Boolean>) = b
        .distinctUntilChanged()
        .filter { it }
        .switchMap { takeUntil(b.distinctUntilChanged().filter { !it }) }

/**
 * Create an Observable <code>D</code> that causes this Observable to be subscribed to.
 *
 * This method is intended to be used when you want a steady Observable, but only if there is someone
 * listening to it.
 * This supports multiple concurrent subscribers, as long as at least one is subscribed, the source
 * observable will be subscribed to.  The delay specifies the time delay between no subscribers
 * and sending the unsubscribe.
 *
 * Be warned, the observable will miss events before it is subscribed to.
 */
fun <T> Observable<T>.withKeepAliveSubscriber(
        delay: Long,
        unit: TimeUnit
) = this.withDependentObservable(this, delay, unit) {}

/**
 * Create an Observable <code>D</code> that causes a different Observable to be subscribed to.
 *
 * This method produces a steady Observable, but only if there is someone who is listening.
 * When the first subscriber subscribes to <code>D</code>, <code>R</code> is subscribed to, and once
 * all subscribers have been unsubscribed from <code>D</code>, <code>R</code> is unsubscribed from
 * after the given delay. Errors from <code>R</code> are ignored.
 *
 * @param observable the Observable <code>R</code> that depends on the subscribers of <code>D</code>.
 *
 * @param delay the delay before allowing <code>R</code> to stop emitting.
 *
 * @param unit the [TimeUnit] of the <code>delay</code>.
 *
 * @param action a function that will be executed with each item emitted by <code>R</code>.
 *
 * @return the new Observable.
 **/
fun <T, R> Observable<T>.withDependentObservable(
        observable: Observable<R>,
        delay: Long = 0L,
        unit: TimeUnit = TimeUnit.SECONDS,
        action: (R) -> Unit = {}
): Observable<T> {
    // Number of live subscribers to the returned Observable. R stays subscribed while this is
    // above zero.
    val subscribers = BehaviorSubject.createDefault<Int>(0)
    // Count changes are posted to the main looper, so increments and decrements run one at a time
    // on one thread.
    val handler = Handler(Looper.getMainLooper())

    return this
            .doOnSubscribe {
                handler.post {
                    subscribers.onNext(subscribers.value!! + 1)
                    // Only the 0-to-1 change subscribes to R, so concurrent subscribers share it.
                    // The empty error handler drops R's errors.
                    if (subscribers.value == 1) {
                        observable
                                .takeUntil(subscribers.filter { it <= 0 })
                                .subscribe({ action(it) }, {})
                    }
                }
            }
            // On disconnect, queue removing a subscriber
            .doFinally {
                // The delayed decrement keeps R alive across short gaps. With a delay of 2 seconds
                // (2000 ms), a subscriber arriving 1000 ms after the last one left raises the
                // count to 2 before it falls back to 1, so R is never cut.
                handler.postDelayed({
                    subscribers.onNext(subscribers.value!! - 1)
                }, unit.toMillis(delay))
            }
}

/**
 * Emits only once all four sources have emitted, then on every emission from any of them.
 */
fun <T1, T2, T3, T4> combineLatest(o1: Observable<out T1>,
                                   o2: Observable<out T2>,
                                   o3: Observable<out T3>,
                                   o4: Observable<out T4>): Observable<Quad<T1, T2, T3, T4>> =
        Observable.combineLatest(o1, o2, o3, o4, Function4 { t1: T1, t2: T2, t3: T3, t4: T4 -> Quad(t1, t2, t3, t4) })
