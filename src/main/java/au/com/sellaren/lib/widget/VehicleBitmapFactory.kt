package au.com.sellaren.lib.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import androidx.core.content.ContextCompat

import au.com.sellaren.R
import au.com.sellaren.lib.VehicleStatus

import kotlin.math.ceil
import kotlin.math.max

/**
 * Draws a vehicle's map marker: a dot coloured by racing status with an arrow pointing along the
 * bearing, and the vehicle's name in a label below. The tracked vehicle gets a larger dot with an
 * accent ring.
 */
class VehicleBitmapFactory(context: Context) {

    private val density = context.resources.displayMetrics.density
    private val racingColor = ContextCompat.getColor(context, R.color.vehicle_marker_racing)
    private val inTransportColor = ContextCompat.getColor(context, R.color.vehicle_marker_in_transport)
    private val unknownColor = ContextCompat.getColor(context, R.color.vehicle_marker_unknown)
    private val trackedColor = ContextCompat.getColor(context, R.color.vehicle_marker_tracked)
    private val outlineColor = ContextCompat.getColor(context, R.color.vehicle_marker_outline)
    private val labelColor = ContextCompat.getColor(context, R.color.vehicle_marker_label_background)
    private val labelTextColor = ContextCompat.getColor(context, R.color.vehicle_marker_label_text)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
        color = labelTextColor
    }

    /**
     * @param bearing degrees clockwise from the top of the screen (may be negative)
     * @param staleBearing the bearing is out of date (e.g. while the map turns): no arrow is drawn
     * @return the bitmap and the anchor, the dot's centre as fractions of the bitmap's size
     */
    fun createVehicleBitmapData(
            name: String,
            bearing: Int,
            staleBearing: Boolean,
            isTracked: Boolean,
            racingStatus: VehicleStatus.RacingStatus?
    ): Pair<Bitmap, PointF> {
        val radius = (if (isTracked) 9 else 7) * density
        val ring = (if (isTracked) 3f else 1.5f) * density
        val arrow = 6 * density
        // The arrow may point anywhere, so the dot sits in a square that fits it in any direction.
        val half = radius + ring + arrow
        val labelPadding = 3 * density
        val textWidth = if (name.isEmpty()) 0f else textPaint.measureText(name)
        val labelHeight = if (name.isEmpty()) 0f else textPaint.fontSpacing + 2 * labelPadding

        val width = ceil(max(2 * half, textWidth + 2 * labelPadding)).toInt()
        val height = ceil(2 * half + labelHeight).toInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val cx = width / 2f
        val cy = half

        val color = when (racingStatus) {
            VehicleStatus.RacingStatus.RACING -> racingColor
            VehicleStatus.RacingStatus.IN_TRANSPORT_API, VehicleStatus.RacingStatus.IN_TRANSPORT_PUBNUB -> inTransportColor
            null -> unknownColor
        }

        if (!staleBearing) {
            canvas.save()
            canvas.rotate(bearing.toFloat(), cx, cy)
            val tip = cy - radius - ring - arrow
            val base = cy - radius
            canvas.drawPath(Path().apply {
                moveTo(cx, tip)
                lineTo(cx + arrow, base)
                lineTo(cx - arrow, base)
                close()
            }, fillPaint.apply { this.color = if (isTracked) trackedColor else color })
            canvas.restore()
        }

        canvas.drawCircle(cx, cy, radius, fillPaint.apply { this.color = color })
        strokePaint.strokeWidth = ring
        strokePaint.color = if (isTracked) trackedColor else outlineColor
        canvas.drawCircle(cx, cy, radius + ring / 2, strokePaint)

        if (name.isNotEmpty()) {
            val top = 2 * half
            val rect = RectF(cx - textWidth / 2 - labelPadding, top, cx + textWidth / 2 + labelPadding, top + labelHeight)
            canvas.drawRoundRect(rect, labelPadding, labelPadding, fillPaint.apply { this.color = labelColor })
            canvas.drawText(name, cx, top + labelPadding - textPaint.fontMetrics.ascent, textPaint)
        }

        return Pair(bitmap, PointF(cx / width, cy / height))
    }
}
