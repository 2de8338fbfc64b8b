package au.com.sellaren.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import au.com.sellaren.R
import au.com.sellaren.lib.app.Clock

import com.google.android.gms.maps.MapView
import com.lorlano.daggie.getInjector

/**
 * One pulse of a blip lasts this long; it then starts again from the centre.
 */
private const val BLIP_PERIOD_MILLIS = 2000L

/**
 * A map that draws a "blip" over each vehicle: a ring that grows and fades, over and over, from
 * the time the vehicle was first seen. Blips are hidden while the camera moves.
 */
class SellaRenMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        MapView(context, attrs, defStyle) {

    lateinit var clock: Clock

    private var blips = mapOf<Int, Blip>()
    private var cameraMoving = false

    private val maxRadius = resources.getDimension(R.dimen.map_blip_radius)
    private val blipColor = ContextCompat.getColor(context, R.color.map_blip)
    private val blipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = blipColor
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.map_blip_stroke_width)
    }

    init {
        if (!isInEditMode) {
            context.getInjector().inject(this)
        }
    }

    /**
     * Hides the blips while the camera moves and brings them back when it stops.
     */
    fun setCameraMoving(moving: Boolean) {
        cameraMoving = moving
        invalidate()
    }

    /**
     * Takes the screen point of each vehicle. A vehicle keeps its blip (and its start time) while
     * it is in the list; a new one starts a blip now, a missing one loses its blip.
     */
    fun updateBlips(points: List<Pair<Int, Point>>) {
        blips = points.associate { (vehicleId, point) ->
            vehicleId to (blips[vehicleId]?.copy(screenPoint = point)
                    ?: Blip(vehicleId, point, clock.currentTimeMillis()))
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (cameraMoving || blips.isEmpty()) return
        val now = clock.currentTimeMillis()
        for (blip in blips.values) {
            val point = blip.screenPoint ?: continue
            // The pulse's progress, 0 to 1: the ring grows to maxRadius while fading out.
            val progress = ((now - blip.startTime).coerceAtLeast(0) % BLIP_PERIOD_MILLIS) / BLIP_PERIOD_MILLIS.toFloat()
            blipPaint.alpha = ((1 - progress) * Color.alpha(blipColor)).toInt()
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), progress * maxRadius, blipPaint)
        }
        postInvalidateOnAnimation()
    }
}
