/*
 * Once the map is present and loaded, this restores the camera if asked, then subscribes to live
 * vehicle statuses on the main thread. Each emission plays a sound and refreshes every reported
 * vehicle's marker, and AutoDispose ties the subscription to the fragment lifecycle.
 */
package au.com.sellaren.lib.map

import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.model.Event
import com.google.android.gms.maps.GoogleMap
import com.lorlano.daggie.optional.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlin.Pair

internal class LiveVehicleMarkersConsumer(
    private val onStart: RxEventConsumer,
    private val rxEvent: RxEvent,
    private val event: Event
) : Consumer<Pair<Optional<GoogleMap>, Boolean>> {
    override fun accept(mapPair: Pair<Optional<GoogleMap>, Boolean>) {
        val (optionalMap: Optional<GoogleMap>, isLoaded: Boolean) = mapPair
        // Both conditions must hold; an absent map or an unloaded flag does nothing for that
        // emission, and no subscription is made.
        if (optionalMap.isPresent && isLoaded) {
            if (onStart.fragment.restoreMap) {
                onStart.fragment.updateMap()
            }
            rxEvent.liveVehicleStatuses
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The sound plays once per status map emission, not once per vehicle in it.
                    onStart.fragment.soundPlayer.playMessageReceived()
                }
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(onStart.fragment)))
                .subscribe { statusMap ->
                    statusMap.values.forEach { status ->
                        onStart.fragment.refreshMarker(event, status.vehicleId)
                    }
                }
        }
    }
}
