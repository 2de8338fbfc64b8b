/*
 * Keeps a map from vehicle id to VehicleStatus, seeded from the vehicle definitions and updated by
 * applying VehicleLiveUpdates from a stream that is observed on the main thread. It also records
 * when the last update or completed poll happened, so a poller can ask how long to wait.
 * replay(1).refCount() shares one upstream among subscribers and drops it when the last one
 * leaves.
 */
package au.com.sellaren.lib.model

import au.com.sellaren.lib.VehicleStatus
import au.com.sellaren.lib.app.Clock
import au.com.ralnoro.rx.RxMap
import au.com.ralnoro.rx.withDependentObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.ranges.coerceIn

/**
 * 5 minutes, which is 300000 ms.
 */
private val REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(5)

class LiveVehicleStatuses(
    liveUpdates: Observable<VehicleLiveUpdate>,
    vehicleDefinitions: List<VehicleDefinition>,
    vehicleEntries: List<VehicleEntry>,
    private val clock: Clock
) {
    private val statuses = RxMap<Int, VehicleStatus>()
    // -1 means nothing has arrived yet; the elapsed time is then huge, so the refresh delay clamps
    // to 0 and the first poll runs at once.
    private var lastLiveVehicleUpdateMillis: Long = -1

    private val statusesObservable: Observable<Map<Int, VehicleStatus>> = statuses.asObservable()
        .withDependentObservable(liveUpdates.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())) {
            applyLiveUpdate(it)
        }
        // replay(1): a subscriber joining later (vehicle list, vehicle info) still gets the statuses.
        .replay(1).refCount()

    init {
        for (vehicle in vehicleDefinitions) {
            // A vehicle is paired with the first entry whose identifier equals the vehicle's name,
            // or with null if none does.
            statuses[vehicle.vehicleId] = VehicleStatus(vehicle, vehicleEntries.firstOrNull { it.identifier == vehicle.name }, null)
        }
    }

    fun applyLiveUpdate(update: VehicleLiveUpdate) {
        // The timestamp moves even when the update's vehicleId is unknown and the update itself is
        // dropped.
        lastLiveVehicleUpdateMillis = clock.currentTimeMillis()
        val status = statuses[update.vehicleId]
        if (status != null) {
            statuses[update.vehicleId] = status.apply(update)
        }
    }

    fun getDesiredRefreshDelayMillis(): Long {
        // For example, with the last update 120000 ms ago, 300000 − 120000 = 180000 ms. Past 5
        // minutes the result goes negative and clamps to 0; if the clock runs backwards it goes
        // over 300000 and is capped there.
        val refreshDelay = REFRESH_INTERVAL - (clock.currentTimeMillis() - lastLiveVehicleUpdateMillis)
        return refreshDelay.coerceIn(0, REFRESH_INTERVAL)
    }

    // A completed poll counts as an update even when it brought none, so the next poll waits the
    // interval instead of following at once.
    fun onRefreshCompleted() {
        lastLiveVehicleUpdateMillis = clock.currentTimeMillis()
    }

    operator fun get(vehicleId: Int) = statuses[vehicleId]

    fun values(): List<VehicleStatus> {
        return statuses.values.toList()
    }

    fun asObservable(): Observable<Map<Int, VehicleStatus>> {
        return statusesObservable
    }

    // Returns the bare map stream, without the withDependentObservable and replay steps that
    // asObservable adds.
    fun asStatusesObservable() = statuses.asObservable()
}
