/*
 * Loads results from the API for the chosen event, stage and class, and blocks until the first
 * emission. updateSelections starts a reload only when the selection differs. Until an event is
 * chosen, load returns an empty list.
 */
package au.com.sellaren.lib.times

import au.com.sellaren.lib.app.isServerConnectivityIssue
import au.com.sellaren.lib.event.Result
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.kotlin.rootCause
import au.com.sellaren.lib.model.Stage
import au.com.ralnoro.api.SellaRenApi

/**
 * Data model for results for a selected [event & class & stage].
 */
class ResultsData(private val api: SellaRenApi) : ManuallyRefreshableData<Result>() {

    @Volatile
    private var rxEvent: RxEvent? = null

    @Volatile
    private var stage: Stage? = null

    private var classId: Int = 0

    override fun load(manualRefresh: Boolean): List<Result> {
        var result = emptyList<Result>()
        val rxEvent = this.rxEvent

        if (rxEvent != null) {
            try {
                // No selected stage is sent as stage id 0.
                val stageId = stage?.stageId ?: 0
                result = api.getResults(rxEvent.event.eventId, stageId, classId, manualRefresh).blockingFirst(emptyList())

            } catch (e: RuntimeException) {
                // A connectivity failure is rethrown as its unwrapped root cause, and any other
                // runtime failure is rethrown unchanged.
                val rootCause = e.rootCause
                if (rootCause.isServerConnectivityIssue) {
                    throw rootCause
                }
                throw e
            }
        }

        return result
    }

    fun updateSelections(rxEvent: RxEvent, stage: Stage?, classId: Int) {
        // The stage is compared by identity, so an equal but distinct Stage object still triggers
        // a reload.
        if ((this.rxEvent != rxEvent) || (this.stage !== stage) || (this.classId != classId)) {
            this.rxEvent = rxEvent
            this.stage = stage
            this.classId = classId
            reload()
        }
    }
}
