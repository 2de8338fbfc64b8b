/*
 * Writes each formatted last-update string into the lastUpdateText view; requireView throws if the
 * fragment has no view.
 */
package au.com.sellaren.lib.map

import android.widget.TextView
import au.com.sellaren.lib.R
import io.reactivex.functions.Consumer

internal class LastUpdateTextConsumer(private val loadingState: LoadingStateConsumer) : Consumer<String> {
    override fun accept(it: String) {
        loadingState.fragment.requireView().findViewById<TextView>(R.id.lastUpdateText).text = it
    }
}
