/*
 * Pressing the my-location button stops vehicle tracking; returning false lets the map still
 * centre on the user's location.
 */
package au.com.sellaren.lib.map

import com.google.android.gms.maps.GoogleMap

internal class MapMyLocationButtonListener(private val setupCallback: MapSetupCallback)
	: GoogleMap.OnMyLocationButtonClickListener {
	override fun onMyLocationButtonClick(): Boolean {
		// Stop following any vehicle
		setupCallback.mapFragment.rxEvents.trackedVehicleId = -1
		return false
	}
}
