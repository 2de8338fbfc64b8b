/*
 * Loads the times for the selected stage, joins them to live vehicle statuses by vehicle id, and
 * produces ranked view models that carry each car's gap to the leader. load caches the sorted
 * times and a copy of the statuses, so a class change can be filtered again without another fetch.
 * updateSelections reloads when the event or stage changes, and rebuilds the list from the cache
 * when only the class id changes. stage and rxEvent are volatile so that writes from
 * updateSelections are visible to load on another thread.
 */
package au.com.sellaren.lib.times

import au.com.sellaren.lib.ResultUtils
import au.com.sellaren.lib.VehicleStatus
import au.com.sellaren.lib.app.isServerConnectivityIssue
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.kotlin.getTimeDifferenceString
import au.com.sellaren.lib.kotlin.rootCause
import au.com.sellaren.lib.model.Stage
import au.com.sellaren.lib.model.StageTime
import au.com.ralnoro.api.SellaRenApi
import io.reactivex.rxkotlin.Observables
import org.joda.time.Period
import org.slf4j.LoggerFactory

class StageTimesData(private val api: SellaRenApi) : ManuallyRefreshableData<StageTimeViewModel>() {

    @Volatile
    private var stage: Stage? = null
    @Volatile
    private var rxEvent: RxEvent? = null
    private var vehicleStatuses: Map<Int, VehicleStatus>? = null
    private var stageTimes: List<StageTime>? = null
    /**
     * A value of 0 means no class filter; any other value keeps only vehicles whose classId is
     * equal to it.
     */
    private var classId: Int = 0

    private val log = LoggerFactory.getLogger(StageTimesData::class.java.name)

    override fun load(manualRefresh: Boolean): List<StageTimeViewModel> {
        val stage = this.stage
        val rxEvent = this.rxEvent
        // Unless both a stage and an event are selected, the result is empty and the API is not
        // called.
        return if (stage != null && rxEvent != null) {
            try {
                // combineLatest emits only after both sources have emitted, and blockingFirst
                // blocks the calling thread until that first pair arrives.
                Observables
                    .combineLatest(
                        rxEvent.liveVehicleStatuses.asStatusesObservable(),
                        api.getStageTimes(stage.stageId, manualRefresh)
                    ).map { (vehicleStatuses, stageTimes) ->
                        getStageTimeViewModels(
                            vehicleStatuses,
                            stageTimes,
                            rxEvent.event.isMetric
                        )
                    }.blockingFirst()
            } catch (e: RuntimeException) {
                val rootCause = e.rootCause
                if (rootCause.isServerConnectivityIssue) {
                    // A connectivity root cause is thrown unwrapped so that callers see its real
                    // type; any other failure is rethrown as it was caught.
                    throw rootCause
                }
                throw e
            }
        } else {
            emptyList()
        }
    }

    private fun getStageTimeViewModels(
        vehicleStatuses: Map<Int, VehicleStatus>,
        stageTimes: List<StageTime>,
        metric: Boolean
    ): List<StageTimeViewModel> {
        // Times are sorted by StageTime's natural order, so the first entry kept by filter is the
        // reference for every gap.
        this.stageTimes = stageTimes.sorted()
        this.vehicleStatuses = vehicleStatuses.toMap()
        return filter(this.stageTimes, metric)
    }

    private fun filter(
        stageTimes: List<StageTime>?,
        metric: Boolean
    ): List<StageTimeViewModel> {
        val vehicleStatuses = this.vehicleStatuses
        if (vehicleStatuses == null || stageTimes == null) {
            return emptyList()
        }
        val vehicleViewModels = ArrayList<StageTimeViewModel>(stageTimes.size)
        // lastTime is set once, from the first entry kept, and is never updated. Every later gap
        // is therefore measured to the leader, not to the car just ahead.
        var lastTime: Period? = null
        var index = 0
        stageTimes.forEach { stageTime ->
            if (stageTime.resultPeriod == null) {
                log.trace("Skipping stage time for vehicle id {} has no result", stageTime.vehicleId)
                return@forEach
            }
            val vehicleStatus = vehicleStatuses[stageTime.vehicleId]
            if (vehicleStatus == null) {
                log.warn("Got stage time for unknown vehicle id {}", stageTime.vehicleId)
                return@forEach
            }
            // Entries from another class are skipped before index is advanced, so positions are
            // counted within the selected class only.
            if (classId != 0 && classId != vehicleStatus.classId) {
                return@forEach
            }
            val timeStr = stageTime.resultPeriod.toString(ResultUtils.RESULT_PERIOD_FORMATTER)
            var timestringBehind: String? = null
            // index++ <= 0 is true only for the first entry kept. With three entries kept, index
            // becomes 1, 2 and 3 in turn, and only the second and third get a timestringBehind.
            if (index++ <= 0) {
                lastTime = stageTime.resultPeriod
            } else {
                timestringBehind =
                        getTimeDifferenceString(stageTime.resultPeriod, lastTime!!)
            }
            // index has already been incremented at this point, so positions start at 1.
            val model = StageTimeViewModel(
                index,
                vehicleStatus.name.orEmpty(),
                vehicleStatus.className.orEmpty(),
                vehicleStatus.driver ?: "Unknown driver",
                vehicleStatus.navigator ?: "Unknown navigator",
                vehicleStatus.driverCountryCode.orEmpty(),
                vehicleStatus.navigatorCountryCode.orEmpty(),
                vehicleStatus.manufacturer.orEmpty(),
                timeStr ?: "No time recorded",
                stageTime.roundedStartTime,
                stageTime.finishTime,
                metric,
                timestringBehind
            )
            vehicleViewModels.add(model)
        }
        return vehicleViewModels
    }

    fun updateSelections(event: RxEvent, stage: Stage?, id: Int) {
        // The event is compared with equals, but the stage is compared by reference, so a new
        // Stage instance triggers a reload even when its data is the same.
        if (this.rxEvent != event || this.stage !== stage) {
            this.rxEvent = event
            this.stage = stage
            reload()
        }
        if (this.classId != id) {
            this.classId = id
            clear()
            // The current list is cleared and refilled from the cached times without calling the
            // API. This also runs after a reload in the same call, using whatever is in the cache
            // at that moment.
            asList().addAll(filter(stageTimes, event.event.isMetric))
        }
    }
}
