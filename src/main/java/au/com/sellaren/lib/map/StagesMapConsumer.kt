/*
 * Draws each stage's polyline and start and finish markers, sets the fragment's event bounds from
 * the stage points, then wires the current-stage and live-stage-status streams to restyle those
 * polylines and move the camera. The polylines and markers are gathered locally so that disposal
 * can remove them. The first current-stage emission calls updateMapIfSelectedVehicle or updateMap.
 * Later emissions call updateMap only when no vehicle id is tracked.
 */
package au.com.sellaren.lib.map

import androidx.lifecycle.Lifecycle
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.model.LocationPoint
import au.com.sellaren.lib.model.Stage
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.lorlano.daggie.optional.value
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

internal class StagesMapConsumer(
    private val onStart: RxEventConsumer,
    private val rxEvent: RxEvent
) : Consumer<GoogleMap> {
    @Suppress("UNCHECKED_CAST", "SpellCheckingInspection")
    override fun accept(map: GoogleMap) {
        val stagePolylineMap = mutableMapOf<Stage, Polyline>()
        val stageMarkers = mutableListOf<Marker>()
        val points = onStart.fragment.getPoints(rxEvent.stages)
        // Bounds are set only when there are points; with no stages, eventBounds keeps its earlier
        // value.
        if (points.isNotEmpty()) {
            onStart.fragment.eventBounds = onStart.fragment.getBounds(points)
        }
        rxEvent.stages.forEach { stage ->
            val polyline = map.addPolyline(onStart.fragment.getStagePolylineOptions(stage))
            stagePolylineMap[stage] = polyline
            // A stage may yield several marker options, and each one is paired with a point type
            // that becomes part of the marker's tag.
            onStart.fragment.getStageMarkerOptions(stage).forEach {
                val options = it.component1()
                val type = it.component2()
                val marker = map.addMarker(options)
                stageMarkers += marker
                // The tag links the marker back to its stage id and records whether it is a start,
                // a finish or another point.
                marker.tag = MarkerTag(
                    stage.stageId,
                    when (type) {
                        LocationPoint.PointType.StageStart -> {
                            MarkerType.STAGE_START
                        }
                        LocationPoint.PointType.StageFinish -> {
                            MarkerType.STAGE_FINISH
                        }
                        else -> {
                            MarkerType.UNKNOWN
                        }
                    }
                )
            }
        }
        // updateStagePolylines gets a read-only copy, while the mutable map stays in use for
        // removal on dispose.
        val stagePolylinesMapImmutable = stagePolylineMap.toMap()
        val currentStageObserver = rxEvent.currentStage()
        // Every current-stage emission restyles the polylines; these three subscriptions end at
        // ON_STOP, which also removes the stage lines and markers, as the next start adds them again.
        currentStageObserver
            .doOnDispose { stagePolylineMap.values.forEach { it.remove() }; stageMarkers.forEach { it.remove() } }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(onStart.fragment, Lifecycle.Event.ON_STOP)))
            .subscribe(Consumer { stage ->
                onStart.fragment.currentStage = stage.value
                // The field is set first, so any read of currentStage during the restyle sees the
                // new stage.
                onStart.fragment.updateStagePolylines(stagePolylinesMapImmutable)
            })
        // Only the first emission after each start picks the initial camera, and restored state
        // takes precedence over restoreMap.
        currentStageObserver
            .take(1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(onStart.fragment, Lifecycle.Event.ON_STOP)))
            .subscribe(Consumer {
                if (onStart.fragment.restored) {
                    onStart.fragment.updateMapIfSelectedVehicle()
                } else if (onStart.fragment.restoreMap) {
                    onStart.fragment.updateMap()
                }
            })
        // Later emissions call updateMap only when trackedVehicleId is negative; for example, -1
        // calls it and 5 leaves the camera alone.
        currentStageObserver
            .skip(1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(onStart.fragment, Lifecycle.Event.ON_STOP)))
            .subscribe(Consumer {
                if (onStart.fragment.rxEvents.trackedVehicleId < 0) {
                    onStart.fragment.updateMap()
                }
            })
        // Each live stage status emission restyles the polylines on the main thread, using the
        // same polyline map as the current-stage stream.
        rxEvent.liveStageStatuses
            .asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(onStart.fragment)))
            .subscribe(Consumer {
                onStart.fragment.updateStagePolylines(stagePolylinesMapImmutable)
            })
    }
}
