/*
 * Turns each elapsed-time value into display text through the fragment's updateLastUpdatedText.
 */
package au.com.sellaren.lib.map

import io.reactivex.functions.Function

internal class LoadingTimeMapper(private val loadingState: LoadingStateConsumer) : Function<Long, String> {
    override fun apply(it: Long) = loadingState.fragment.updateLastUpdatedText(it)
}
