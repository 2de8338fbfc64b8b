/*
 * Posts a StageSelectedEvent that wraps the chosen stage status on the fragment's bus; a null
 * status posts nothing.
 */
package au.com.sellaren.lib.map

import au.com.sellaren.lib.model.StageStatus
import au.com.sellaren.lib.ui.StageSelectedEvent

internal class StageSelectedLambda(
    private val onStart: RxEventConsumer
) : Function1<StageStatus?, Unit> {
    override fun invoke(status: StageStatus?) {
        status?.apply {
            onStart.fragment.bus.post(StageSelectedEvent(this))
        }
    }
}
