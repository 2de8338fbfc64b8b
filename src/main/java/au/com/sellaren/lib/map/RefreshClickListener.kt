/*
 * On click, asks the fragment to refresh live vehicles for the captured event, passing true.
 */
package au.com.sellaren.lib.map

import android.view.View
import au.com.sellaren.lib.event.RxEvent

internal class RefreshClickListener(
    private val onStart: RxEventConsumer,
    private val rxEvent: RxEvent
) : View.OnClickListener {
    override fun onClick(v: View) {
        onStart.fragment.refreshLiveVehicles(rxEvent, true)
    }
}
