/*
 * Holds the map preferences. The map type and show-my-location are exposed as observables, and
 * when set they are also posted on the bus. The last camera target, zoom and tilt are float
 * properties stored through the preference delegate.
 */
package au.com.sellaren.lib.map

import au.com.ralnoro.bus.Bus
import au.com.ralnoro.rx.preference
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable

class MapSettings(
		private val bus: Bus,
		private val rxPrefs: RxSharedPreferences
) {
	/**
	 * googleMapType carries the GoogleMap MAP_TYPE constant. The declaration order differs from
	 * those values, and setMapType indexes by declaration order.
	 */
	enum class MapType(val googleMapType: Int) {
		NORMAL(1),
		SATELLITE(2),
		HYBRID(4),
		TERRAIN(3)
	}

	fun mapType(): Observable<MapType> = mapTypePref.asObservable()
	fun showMyLocation(): Observable<Boolean> = showLocationPref.asObservable()

	private val mapTypePref: Preference<MapType> = rxPrefs.getEnum("MapType", MapType.NORMAL, MapType::class.java)
	private val showLocationPref: Preference<Boolean> = rxPrefs.getBoolean("ShowMyLocation", true)

	/**
	 * Written in MapFragment.onStop and read by MapSetupCallback to restore the camera.
	 */
	var latitude by rxPrefs.getFloat("mapLatitude", -26.621922f).preference()
	var longitude by rxPrefs.getFloat("mapLongitude", 132.85088f).preference()
	var zoom by rxPrefs.getFloat("mapZoom", 3.7554193f).preference()
	var tilt by rxPrefs.getFloat("mapTilt", 0.0f).preference()

	// Out-of-range indices fall back to the first map type
	internal fun setMapType(index: Int) {
		// With four types, index 3 stores TERRAIN, and 4 or -1 stores NORMAL; the same value is
		// then posted on the bus.
		mapTypePref.set(MapType.values()[if (index < 0 || index >= MapType.values().size) 0 else index])
		bus.post(NextMapTypeEvent(MapType.values()[if (index < 0 || index >= MapType.values().size) 0 else index]))
	}

	/**
	 * Used by the permission flow to switch the setting off after a refusal; the bus event goes
	 * out either way.
	 */
	internal fun setShowMyLocation(newValue: Boolean) {
		showLocationPref.set(newValue)
		bus.post(ToggleMyLocationEvent(newValue))
	}
}
