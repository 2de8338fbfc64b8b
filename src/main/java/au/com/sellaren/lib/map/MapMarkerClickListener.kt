/*
 * Handles marker taps. For each vehicle marker whose tag equals the tapped one, it opens the info
 * panel with that vehicle's live status, and any MarkerTag-tagged marker also posts
 * MarkerSelectedEvent. Returning true consumes the tap for vehicle markers; other markers return
 * false, so the map's default marker handling applies.
 */
package au.com.sellaren.lib.map

import au.com.sellaren.lib.ui.fragment.VehicleInfoFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

internal class MapMarkerClickListener(private val setupCallback: MapSetupCallback)
	: GoogleMap.OnMarkerClickListener {

	override fun onMarkerClick(marker: Marker): Boolean {
		var click = false
		setupCallback.mapFragment.vehicleMarkers
			.forEach { (vehicleId, vehicleMarker) ->
				if (vehicleMarker.tag == marker.tag) {
					val vehicle = setupCallback.mapFragment.liveVehicleStatuses?.get(vehicleId)
					if (vehicle != null) {
						VehicleInfoFragment.show(setupCallback.mapFragment.fragmentManager!!, vehicle)
					}
					click = true
				}
			}
		val markerTag = marker.tag as? MarkerTag
		if (markerTag != null) {
			setupCallback.mapFragment.bus.post(MarkerSelectedEvent(markerTag))
		}
		return click
	}
}
