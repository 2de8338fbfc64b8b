/*
 * Exponential backoff for retryWhen: each create call doubles the delay from 3 s up to the cap,
 * and reset starts over.
 */
package au.com.sellaren.lib.liveupdates

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class RetryWhenTimer(private val maxDelayMillis: Long) {
    private var failCount = 0

    fun create(): Flowable<Long> {
        val delayMillis = min(maxDelayMillis, (2.0.pow((failCount++).toDouble()) * TimeUnit.SECONDS.toMillis(3)).toLong())
        return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
    }

    fun reset() {
        failCount = 0
    }
}
