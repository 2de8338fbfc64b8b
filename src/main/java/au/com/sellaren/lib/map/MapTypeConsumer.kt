/*
 * Applies the selected map type to the Google map, converting through the setting's googleMapType
 * value; an empty Optional is ignored.
 */
package au.com.sellaren.lib.map

import com.google.android.gms.maps.GoogleMap
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.value
import io.reactivex.functions.Consumer
import kotlin.Pair

internal object MapTypeConsumer : Consumer<Pair<Optional<GoogleMap>, MapSettings.MapType>> {
    override fun accept(mapPair: Pair<Optional<GoogleMap>, MapSettings.MapType>) {
        val (optionalMap, mapType) = mapPair
        optionalMap.value?.apply {
            this.mapType = mapType.googleMapType
        }
    }
}
