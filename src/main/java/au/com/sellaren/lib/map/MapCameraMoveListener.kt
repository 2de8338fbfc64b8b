/*
 * On every camera move, this projects each vehicle marker's position to screen pixels for the map
 * view's blips, then passes the current camera bearing to the fragment.
 */
package au.com.sellaren.lib.map

import com.google.android.gms.maps.GoogleMap

internal class MapCameraMoveListener(
		private val setupCallback: MapSetupCallback,
		private val map: GoogleMap
) : GoogleMap.OnCameraMoveListener {

	override fun onCameraMove() {
		val projection = map.projection
		setupCallback.mapView.updateBlips(
				setupCallback.mapFragment.vehicleMarkers.map { (id, marker) ->
					id to projection.toScreenLocation(marker.position)
				}
		)
		setupCallback.mapFragment.mapBearing = map.cameraPosition.bearing
	}
}
