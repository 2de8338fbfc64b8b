/*
 * When the camera stops moving, this marks the fragment's vehicle icons for a redraw and clears
 * its moving flag.
 */
package au.com.sellaren.lib.map

import com.google.android.gms.maps.GoogleMap

internal class MapCameraIdleListener(private val setupCallback: MapSetupCallback) : GoogleMap.OnCameraIdleListener {
	override fun onCameraIdle() {
		setupCallback.mapFragment.invalidateIcons = true
		setupCallback.mapFragment.mapMoving = false
	}
}
