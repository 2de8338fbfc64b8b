/*
 * Publishes true on the fragment's mapLoadedSubject once the map reports that it has finished
 * loading.
 */
package au.com.sellaren.lib.map

import com.google.android.gms.maps.GoogleMap

internal class MapLoadedListener(
		private val setupCallback: MapSetupCallback
) : GoogleMap.OnMapLoadedCallback {
	override fun onMapLoaded() {
		setupCallback.mapFragment.mapLoadedSubject.onNext(true)
	}
}
