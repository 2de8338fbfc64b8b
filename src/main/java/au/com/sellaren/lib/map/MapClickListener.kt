/*
 * Tapping an empty part of the map closes the vehicle info panel; nothing happens if the fragment
 * has no fragment manager.
 */
package au.com.sellaren.lib.map

import au.com.sellaren.lib.ui.fragment.VehicleInfoFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

internal class MapClickListener(private val setupCallback: MapSetupCallback)
	: GoogleMap.OnMapClickListener {

	override fun onMapClick(latLng: LatLng) {
		setupCallback.mapFragment.fragmentManager?.let {
			VehicleInfoFragment.dismiss(it)
		}
	}
}
