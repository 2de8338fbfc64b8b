/*
 * Keeps a map from stage id to StageStatus, seeded in init and updated by folding each
 * StageLiveUpdate in through StageStatus.apply. applyLiveUpdate is the handler given to
 * withDependentObservable for the live stream, which is subscribed on the io scheduler and
 * observed on the Android main thread, so the map is written on the main thread. share() gives all
 * subscribers of asObservable one upstream subscription.
 */
package au.com.sellaren.lib.model

import au.com.ralnoro.rx.RxMap
import au.com.ralnoro.rx.withDependentObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveStageStatuses(
    liveUpdates: Observable<StageLiveUpdate>,
    stages: List<Stage>,
    itineraries: List<ItineraryViewModel>
) {
    private val statuses = RxMap<Int, StageStatus>()

    private val statusesObservable: Observable<Map<Int, StageStatus>> = statuses.asObservable()
        .withDependentObservable(liveUpdates.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())) {
            applyLiveUpdate(it)
        }
        .share()

    init {
        for (stage in stages) {
            // A stage with no matching itinerary gets null; if several itineraries match, the
            // first one wins.
            statuses[stage.stageId] = StageStatus(stage, itineraries.firstOrNull { it.stageId == stage.stageId }, null)
        }
    }

    private fun applyLiveUpdate(update: StageLiveUpdate) {
        // An update whose stageId was not seeded in init is dropped, so the map never gains new
        // keys.
        val status = statuses[update.stageId]
        if (status != null) {
            statuses[update.stageId] = status.apply(update)
        }
    }

    operator fun get(stageId: Int) = statuses[stageId]

    fun values(): List<StageStatus> {
        return statuses.values.toList()
    }

    fun asObservable(): Observable<Map<Int, StageStatus>> {
        return statusesObservable
    }
}
