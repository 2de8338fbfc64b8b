/*
 * When a camera move begins, this marks the map as moving and its icons as stale, and records
 * whether the move came from a developer animation rather than a gesture.
 */
package au.com.sellaren.lib.map

import com.google.android.gms.maps.GoogleMap

internal class MapCameraMoveStartedListener(
		private val setupCallback: MapSetupCallback
) : GoogleMap.OnCameraMoveStartedListener {
	override fun onCameraMoveStarted(reason: Int) {
		setupCallback.mapFragment.mapMoving = true
		setupCallback.mapFragment.invalidateIcons = true
		setupCallback.mapFragment.restoreMap =
				reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION
	}
}
