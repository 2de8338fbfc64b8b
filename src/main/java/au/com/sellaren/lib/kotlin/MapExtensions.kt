package au.com.sellaren.lib.kotlin

import android.graphics.PointF
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The icon and its anchor; set only, as a marker can't give its icon back.
 */
var Marker.iconData: Pair<BitmapDescriptor, PointF>
    get() = throw UnsupportedOperationException("write only")
    set(value) {
        setIcon(value.first)
        setAnchor(value.second.x, value.second.y)
    }

fun MarkerOptions.iconData(data: Pair<BitmapDescriptor, PointF>): MarkerOptions = icon(data.first).anchor(data.second.x, data.second.y)
