/*
 * Reflects a (loading, updating, error) triple in the UI: it drives the loading animation, sets a
 * status text, and when idle starts a ticking last-update text. The fragment's
 * timeSinceLastUpdateDisposable holds that ticker, and it is disposed and cleared on every call
 * first, so a call never leaves two tickers writing the text.
 */
package au.com.sellaren.lib.map

import android.widget.TextView
import au.com.sellaren.R
import au.com.sellaren.lib.R as LibR
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

internal class LoadingStateConsumer(val fragment: MapFragment) : Consumer<Triple<Boolean, Boolean, Boolean>> {
    override fun accept(triple: Triple<Boolean, Boolean, Boolean>) {
        val (isLoading, isUpdating, hasError) = triple
        // An error stops the animation even while loading; for example, (true, false, true) gives
        // false.
        fragment.setLoadingAnimationPlaying((isLoading || isUpdating) && !hasError)
        fragment.timeSinceLastUpdateDisposable?.apply {
            dispose()
            fragment.timeSinceLastUpdateDisposable = null
        }
        // Error outranks loading, which outranks updating; only the all-false triple starts the
        // ticker.
        if (hasError) {
            fragment.requireView().findViewById<TextView>(LibR.id.lastUpdateText).setText(R.string.map_fragment_error_updating)
        } else if (isLoading) {
            fragment.requireView().findViewById<TextView>(LibR.id.lastUpdateText).setText(R.string.map_fragment_loading)
        } else if (isUpdating) {
            fragment.requireView().findViewById<TextView>(LibR.id.lastUpdateText).setText(R.string.map_fragment_updating)
        } else {
            fragment.timeSinceLastUpdateDisposable = fragment.timeSinceLastUpdate
                .map(LoadingTimeMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(LastUpdateTextConsumer(this), LastUpdateErrorConsumer(this))
        }
    }
}
