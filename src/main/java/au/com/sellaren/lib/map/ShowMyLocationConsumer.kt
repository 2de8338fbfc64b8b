/*
 * Switches the map's my-location layer on or off to match the setting, and does nothing while no
 * map is held.
 */
package au.com.sellaren.lib.map

import com.google.android.gms.maps.GoogleMap
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.value
import io.reactivex.functions.Consumer

internal object ShowMyLocationConsumer : Consumer<Pair<Optional<GoogleMap>, Boolean>> {
	override fun accept(it: Pair<Optional<GoogleMap>, Boolean>) {
		val (map, showMyLocation) = it
		map.value?.isMyLocationEnabled = showMyLocation
	}
}
