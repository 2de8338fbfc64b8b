/*
 * Logs errors from the time-since-last-update text stream at debug level and does not rethrow
 * them.
 */
package au.com.sellaren.lib.map

import io.reactivex.functions.Consumer

internal class LastUpdateErrorConsumer(private val loadingState: LoadingStateConsumer) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        loadingState.fragment.log.debug("error calling updateLastUpdatedText()", it)
    }
}
