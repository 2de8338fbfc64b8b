/*
 * Pairs a vehicle id with an optional screen point and a start time.
 */
package au.com.sellaren.lib.widget

import android.graphics.Point

data class Blip(val vehicleId: Int, val screenPoint: Point?, val startTime: Long)
