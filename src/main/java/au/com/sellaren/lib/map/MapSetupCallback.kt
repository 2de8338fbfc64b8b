/*
 * Completes map setup once the GoogleMap is ready. It loads the start and finish icons into the
 * fragment, restores the saved camera from MapSettings, sets the UI controls, and registers every
 * map listener with itself as their shared link to the fragment and view. Publishing the map last
 * means that subscribers to mapSubject receive a map whose icons and listeners are already in
 * place.
 */
package au.com.sellaren.lib.map

import au.com.sellaren.R
import au.com.sellaren.lib.widget.SellaRenMapView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.lorlano.daggie.optional.toOptional

internal class MapSetupCallback(
		val mapFragment: MapFragment,
		val mapView: SellaRenMapView
) : OnMapReadyCallback {
	override fun onMapReady(map: GoogleMap) {
		mapFragment.markerStart = BitmapDescriptorFactory.fromResource(R.drawable.start_icon)
		mapFragment.markerFinish = BitmapDescriptorFactory.fromResource(R.drawable.finish_icon)
		// moveCamera jumps straight to the saved position with no animation, so
		// MapCameraMoveStartedListener is not yet registered for it.
		map.moveCamera(
				CameraUpdateFactory.newCameraPosition(
						CameraPosition.Builder()
								.zoom(mapFragment.mapSettings.zoom)
								.tilt(mapFragment.mapSettings.tilt)
								.target(
										LatLng(
												mapFragment.mapSettings.latitude.toDouble(),
												mapFragment.mapSettings.longitude.toDouble()
										)
								).build()
				)
		)

		map.uiSettings.apply {
			isZoomControlsEnabled = false
			isZoomGesturesEnabled = true
			isMyLocationButtonEnabled = true
			// The toolbar starts off; requestLocationPermissions switches it on while the location
			// layer is shown.
			isMapToolbarEnabled = false
		}

		map.setOnMarkerClickListener(MapMarkerClickListener(this))
		map.setOnMyLocationButtonClickListener(MapMyLocationButtonListener(this))
		map.setOnCameraMoveStartedListener(MapCameraMoveStartedListener(this))
		map.setOnCameraMoveListener(MapCameraMoveListener(this, map))
		map.setOnCameraIdleListener(MapCameraIdleListener(this))
		map.setOnMapLoadedCallback(MapLoadedListener(this))
		map.setOnMapClickListener(MapClickListener(this))
		mapFragment.mapSubject.onNext(map.toOptional())
	}
}
