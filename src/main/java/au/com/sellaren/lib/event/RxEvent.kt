/*
 * Bundles one event's fixed data with its live update feed and the user's stage and class
 * selections. Class and stage lists are filtered when the object is built, and the init block
 * opens one shared live stream for the event id. That stream is split by update type into the
 * vehicle and stage status holders. Selections live in integer preferences and come back as
 * observables that check the stored ids against known stages and classes.
 */
package au.com.sellaren.lib.event

import au.com.sellaren.lib.app.Clock
import au.com.sellaren.lib.model.Event
import au.com.sellaren.lib.model.ItineraryViewModel
import au.com.sellaren.lib.model.LiveStageStatuses
import au.com.sellaren.lib.model.LiveUpdate
import au.com.sellaren.lib.model.LiveVehicleStatuses
import au.com.sellaren.lib.model.Stage
import au.com.sellaren.lib.model.StageLiveUpdate
import au.com.sellaren.lib.model.VehicleClass
import au.com.sellaren.lib.model.VehicleDefinition
import au.com.sellaren.lib.model.VehicleEntry
import au.com.sellaren.lib.model.VehicleLiveUpdate
import au.com.sellaren.lib.util.ObjectUtils
import au.com.ralnoro.api.SellaRenApi
import au.com.ralnoro.rx.withKeepAliveSubscriber
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class RxEvent(

    val event: Event,

    stages: List<Stage>,
    itineraries: List<ItineraryViewModel>,
    vehicleDefinitions: List<VehicleDefinition>,
    vehicleEntries: List<VehicleEntry>,

    private val api: SellaRenApi,
    updateFactory: (Int) -> Flowable<LiveUpdate>,
    preferences: RxSharedPreferences,
    clock: Clock
) {
    /**
     * @see [LiveVehicleStatuses].
     */
    val liveVehicleStatuses: LiveVehicleStatuses

    /**
     * @see [LiveStageStatuses].
     */
    val liveStageStatuses: LiveStageStatuses

    /**
     * Keeps definitions with a non-empty class name and a positive class id, and the first
     * definition for each id wins. The result is in VehicleClass's natural order, so ids 3, 3, 0,
     * 1 yield two classes, for 3 and 1.
     */
    val vehicleClasses = vehicleDefinitions
        .filterNot { ObjectUtils.isNullOrEmpty(it.className) }
        .filterNot { it.classId == null || it.classId <= 0 }
        .distinctBy { it.classId }
        .map { VehicleClass.fromVehicleDefinition(it) }
        .sorted()

    /**
     * Only this property is filtered. The initializers and init block below read the unfiltered
     * constructor parameter, because it shadows this property there.
     */
    val stages = stages
        .filterNot { ObjectUtils.isNullOrWhiteSpace(it.name) }
        .filterNot { it.isTransit }

    companion object {
        /** @see [currentStage]. */
        private const val STAGE_SELECTION = "currentStageId"

        /** @see [currentClassId]. */
        private const val CLASS_SELECTION = "currentClassId"
    }

    /**
     * -1 means no stage is selected, and setCurrentStageId stores it for null.
     */
    private val currentStagePreference = preferences.getInteger(STAGE_SELECTION, -1)
    private val currentClassPreference: Preference<Int> = preferences.getInteger(CLASS_SELECTION)

    /**
     * Emits selected [Stage], looked up among all stages passed in, or empty if none matches.
     */
    private val currentStage: Observable<Optional<Stage>> =
        currentStagePreference
            .asObservable()
            .map { stageId -> stages.firstOrNull { it.stageId == stageId }.toOptional() }

    init {

        // The factory runs once for each RxEvent.
        val liveUpdateFlowable = updateFactory(event.eventId)

        // share() lets both ofType branches below use one upstream subscription instead of
        // subscribing to the factory's flowable twice.
        val liveUpdates = liveUpdateFlowable.toObservable()
            .withKeepAliveSubscriber(1, TimeUnit.SECONDS)
            .share()

        val vehicleUpdates = liveUpdates.ofType(VehicleLiveUpdate::class.java)
        liveVehicleStatuses = LiveVehicleStatuses(vehicleUpdates, vehicleDefinitions, vehicleEntries, clock)

        val stageUpdates = liveUpdates.ofType(StageLiveUpdate::class.java)
        // Gets the unfiltered stages parameter, so transit and unnamed stages are included.
        liveStageStatuses = LiveStageStatuses(stageUpdates, stages, itineraries)
    }

    fun currentStage(): Observable<Optional<Stage>> = currentStage

    /** @see [currentStage]. */
    fun setCurrentStageId(stageId: Int?) {
        // A null id stores -1, so currentStage emits empty unless some stage has id -1.
        currentStagePreference.set(stageId ?: -1)
    }

    /**
     * Fetches live vehicle details for this event on demand.
     *
     * @param skipOfflineCache Passed through to the API request.
     */
    fun liveVehicles(skipOfflineCache: Boolean) = api.getLiveVehicles(event.eventId, skipOfflineCache)

    /**
     * Emit current selected vehicle class, or 0 if it is not one of [vehicleClasses].
     */
    fun currentClassId(): Observable<Int> =
        currentClassPreference
            .asObservable()
            .map { it.takeIf { id -> vehicleClasses.any { it.id == id } } ?: 0 }

    /**
     * Set [currentClassId] value.
     * Note - can be set to anything, but [currentClassId] emits 0 for values not from [vehicleClasses].
     */
    fun setCurrentClassId(vehicleClassId: Int) = currentClassPreference.set(vehicleClassId)
}
