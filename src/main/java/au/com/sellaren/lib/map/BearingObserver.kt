/*
 * Delegate for a bearing property: a real change marks the fragment's bearing stale and may redraw
 * the marker icons.
 */
package au.com.sellaren.lib.map

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BearingObserver(
    initialValue: Float,
    private val fragment: MapFragment
) : ObservableProperty<Float>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
        if (oldValue != newValue) {
            fragment.bearingStale = true
            // While the map is moving, the redraw waits unless invalidateIcons forces it.
            if (!fragment.mapMoving || fragment.invalidateIcons) fragment.refreshMarkerIcons()
        }
    }
}
