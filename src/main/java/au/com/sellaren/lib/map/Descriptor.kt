/*
 * Holds a map bitmap and anchor point together with the bearing, stale-bearing and tracked state
 * they were made for, so callers can check whether they still match.
 */
package au.com.sellaren.lib.map

import android.graphics.PointF
import com.google.android.gms.maps.model.BitmapDescriptor

internal data class Descriptor(
        val bitmapDescriptor: BitmapDescriptor,
        val anchorPointF: PointF,
        private val bearing: Int,
        private val staleBearing: Boolean,
        private val isTracked: Boolean
) {

    /**
     * True only when all three stored values equal the given ones; a bearing of 90 checked against
     * 91 returns false.
     */
    fun isUpToDate(bearing: Int, staleBearing: Boolean, isTracked: Boolean): Boolean {
        return this.bearing == bearing && this.staleBearing == staleBearing && this.isTracked == isTracked
    }
}
