/*
 * Delegate for the camera-moving flag: each real change is pushed to the map view, and a bearing
 * change left stale while moving then triggers a marker icon refresh.
 */
package au.com.sellaren.lib.map

import au.com.sellaren.lib.R
import au.com.sellaren.lib.widget.SellaRenMapView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CameraMovingObserver(
    initialValue: Boolean,
    private val fragment: MapFragment
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            fragment.requireView().findViewById<SellaRenMapView>(R.id.mapView).setCameraMoving(newValue)
            if (fragment.bearingStale) fragment.refreshMarkerIcons()
        }
    }
}
