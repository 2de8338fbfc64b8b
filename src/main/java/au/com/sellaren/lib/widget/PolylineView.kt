/*
 * Turns a stage polyline's latitude/longitude points into a screen Path and strokes it with one
 * paint. Setting polyline, or a size change, rebuilds the path through refreshPath. It finds the
 * bounding box, stretches latitudes by a haversine-based ratio so both axes share longitude units,
 * then maps each point into a centred square whose side is the shorter content side. onDraw only
 * strokes the path already built, while strokeColor changes recolour the paint and redraw.
 */
package au.com.sellaren.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import au.com.sellaren.R
import au.com.sellaren.lib.model.StagePolyLine
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Draws the stage polyline scaled to fit inside the padding, with one scale for both axes so the
 * shape keeps its proportions, centred in the content area.
 */
class PolylineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    // Only reacts when the assigned value actually differs from the previous one
    var polyline: StagePolyLine? by object : ObservableProperty<StagePolyLine?>(null) {
        // Assigning while the view has no size leaves the path empty; onSizeChanged rebuilds it
        // once dimensions are known.
        override fun afterChange(property: KProperty<*>, oldValue: StagePolyLine?, newValue: StagePolyLine?) {
            if (oldValue != newValue) {
                refreshPath()
            }
        }
    }

    var strokeColor: Int by object : ObservableProperty<Int>(0) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (oldValue != newValue) {
                paint.color = newValue
                invalidate()
            }
        }
    }

    internal val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimensionPixelSize(R.dimen.polyline_view_stroke_width).toFloat()
    }
    private val path = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refreshPath()
    }

    fun refreshPath() {
        path.reset()
        // Drawable size inside the padding; a zero or negative size leaves the path reset and
        // returns before drawing.
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (w <= 0 || h <= 0) return
        polyline?.let {
            // Starting from the extreme doubles means an empty point list leaves each min above
            // its max, so the spans go negative and the area check below returns.
            var minLat = Double.MAX_VALUE
            var minLong = Double.MAX_VALUE
            var maxLat = -Double.MAX_VALUE
            var maxLong = -Double.MAX_VALUE
            for (p in it.polyPoints()) {
                minLat = min(p.latitude, minLat)
                minLong = min(p.longitude, minLong)
                maxLat = max(p.latitude, maxLat)
                maxLong = max(p.longitude, maxLong)
            }
            // scale latitudes so they match the units of longitude
            // (i.e. fix the distortion from mercator projection)
            val scale = computeLatScale(minLat, minLong, maxLat, maxLong)
            // The scale is roughly the cosine of the middle latitude, e.g. about 0.5 at 60°, so a
            // 0.01° latitude span becomes 0.02 and matches a 0.02° longitude span on screen.
            minLat /= scale
            maxLat /= scale
            val heightLat = maxLat - minLat
            val widthLong = maxLong - minLong
            val area = Math.max(heightLat, widthLong)
            // bail if image has zero area
            if (area <= 0) return
            // padding if inferred area is bigger than image
            val dy = if (heightLat < area) (area - heightLat) / (2 * area) else 0.0
            val dx = if (widthLong < area) (area - widthLong) / (2 * area) else 0.0
            // The square of the shorter side, centred, takes the normalised coordinates.
            val side = min(w, h)

            for (p in it.polyPoints()) {
                // Normalised latitude is subtracted from 1 because screen y grows downwards; the
                // (h - side)/2 and (w - side)/2 offsets centre the square in the content area.
                val y = ((h - side) / 2f + side * (1f - ((p.latitude / scale - minLat) / area) - dy)).toFloat()
                val x = ((w - side) / 2f + side * (((p.longitude - minLong) / area) + dx)).toFloat()

                if (path.isEmpty) {
                    path.moveTo(x + paddingLeft, y + paddingTop)
                } else {
                    path.lineTo(x + paddingLeft, y + paddingTop)
                }
            }
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    /**
     * Ratio of the ground length of one degree of longitude at the middle latitude to that of one
     * degree of latitude; the latitude step uses equal longitudes, so its value does not depend on
     * midLong.
     */
    private fun computeLatScale(minLat: Double, minLong: Double, maxLat: Double, maxLong: Double): Double {
        val midLat = (maxLat - minLat) / 2 + minLat
        val midLong = (maxLong - minLong) / 2 + minLong
        val horizDelta = distanceBetween(midLat, midLat, 0.0, 1.0)
        val vertDelta = distanceBetween(0.0, 1.0, midLong, midLong)
        return horizDelta / vertDelta
    }

    /**
     * Haversine great-circle distance in metres between two points given in degrees; a is the
     * squared sine of half the central angle.
     */
    private fun distanceBetween(startLat: Double, endLat: Double, startLng: Double, endLng: Double): Double {
        val degToRad = Math.PI / 180
        val a = 0.5 - cos((endLat - startLat) * degToRad) / 2 +
                cos(startLat * degToRad) * cos(endLat * degToRad) *
                (1 - cos((endLng - startLng) * degToRad)) / 2
        // earth diameter in metres
        return asin(sqrt(a)) * 12742018.0
    }
}
