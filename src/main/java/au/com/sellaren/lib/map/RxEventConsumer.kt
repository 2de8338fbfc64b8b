/*
 * Applies a newly selected event to the fragment. It stores the event's vehicle and stage
 * statuses, stops the event spinner, draws the stages once a map exists, handles a marker for
 * every vehicle, starts the refresh timer, and binds the refresh button and the stage spinner. The
 * map subscriptions last until the fragment's matching lifecycle end, and the spinner binding
 * lasts until ON_STOP.
 */
package au.com.sellaren.lib.map

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import au.com.sellaren.lib.R
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.ui.bindStageAdapter
import au.com.sellaren.lib.widget.DropdownAwareSpinner
import com.lorlano.daggie.optional.filterPresent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables

internal class RxEventConsumer(val fragment: MapFragment) : Consumer<RxEvent> {
	override fun accept(event: RxEvent) {
		fragment.liveVehicleStatuses = event.liveVehicleStatuses
		fragment.liveStageStatuses = event.liveStageStatuses

		val selectedEvent = event.event
		fragment.loadingEvent.onNext(false)
		// filterPresent waits for a real map, and StagesMapConsumer runs again each time a new map
		// is published, e.g. after the view is recreated.
		fragment.mapSubject.filterPresent()
			.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
			.subscribe(StagesMapConsumer(this, event))

		// Markers are drawn here only if a map already exists, because createOrUpdateVehicleMarker
		// returns without one.
		event.liveVehicleStatuses.values().forEach {
			fragment.createOrUpdateVehicleMarker(selectedEvent, it)
		}
		fragment.scheduleVehicleRefresh(event)

		// requireView throws if the fragment's view is gone.
		fragment.requireView().findViewById<AppCompatImageView>(
				R.id.refreshDataButton
		).setOnClickListener(RefreshClickListener(this, event))

		Observables.combineLatest(fragment.mapSubject, fragment.mapLoadedSubject)
			.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
			.subscribe(LiveVehicleMarkersConsumer(this, event, selectedEvent))

		fragment.requireView().findViewById<DropdownAwareSpinner>(R.id.stageSpinner).bindStageAdapter(
				fragment.dateTimeFormatter,
				event,
				AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_STOP),
				true,
				onStageSelectedAction = StageSelectedLambda(this)
		)
	}
}
