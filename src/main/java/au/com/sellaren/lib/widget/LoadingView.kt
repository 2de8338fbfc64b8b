/*
 * Draws four coloured dots over a black band with a white outline and cycles their transparency.
 * onSizeChanged sets the dot radius, x positions and outline path that onDraw reads, and the
 * animator's listener writes the shared alphas array and invalidates. Attach, detach and
 * visibility changes all go through refreshAnimator, which runs the animation only while attached
 * and visible.
 */
package au.com.sellaren.lib.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import au.com.sellaren.R

/**
 * Displays a small loading animation of four dots fading in one after another.
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    private val lightInterpolator = LightInterpolator()
    private val paintStrokeWidth = resources.getDimensionPixelSize(R.dimen.loading_view_stroke_width).toFloat()
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = paintStrokeWidth
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        strokeWidth = paintStrokeWidth
    }

    /**
     * The value runs from 0 to 2000 over 2000 ms linearly and repeats, so it tracks milliseconds
     * into the current cycle.
     */
    private val dotAnimator = ValueAnimator.ofFloat(0f, 2000f).apply {
        duration = 2000
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { animation ->
            val progress = animation.animatedValue as Float

            // what dot should be fading in?
            val cycle = 2000f / 4
            // Each 500 ms quarter belongs to one dot; a progress of 1200 is above 1000 and at most
            // 1500, so dot 2 is active.
            val activeDot = when {
                progress <= cycle -> 0
                progress <= cycle * 2 -> 1
                progress <= cycle * 3 -> 2
                else -> 3
            }

            // Only the active dot's alpha changes; the others keep their last value until their
            // own quarter comes round.
            for (i in 0 until alphas.size) {
                if (i == activeDot) {
                    // Maps the position within the quarter to 0..1: at 1200, (1200 - 1000) / 500 =
                    // 0.4, which the interpolator holds at 1, giving alpha 255.
                    val dotProgress = (progress - (cycle * activeDot)) / cycle
                    alphas[i] = (lightInterpolator.getInterpolation(dotProgress) * 255).toInt()
                }
            }

            invalidate()
        }
    }

    private val positions = IntArray(4)
    private val alphas = IntArray(4)
    private val dotColors = intArrayOf(
            ContextCompat.getColor(context, R.color.material_color_blue_300),
            ContextCompat.getColor(context, R.color.material_color_green_300),
            ContextCompat.getColor(context, R.color.material_color_yellow_300),
            ContextCompat.getColor(context, R.color.material_color_red_300))

    private val canvasPadding = resources.getDimensionPixelSize(R.dimen.loading_view_canvas_padding)
    private var dotRadius = 0

    private val outlinePath = Path()
    private var attachedToWindow = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Padding and stroke are reserved on both sides. With h 60, w 300, padding 4 and stroke 2:
        // spaceForPaint 12, dotRadius 24, spaceForDots 144, gap 48, and centres 78, 126, 174 and
        // 222, leaving three radii at each end.
        val spaceForPaint = canvasPadding * 2 + paintStrokeWidth * 2
        dotRadius = ((h - spaceForPaint) / 2).toInt()
        val waistRadius = dotRadius * 0.66f

        val spaceForDots = w - spaceForPaint - dotRadius * 6
        val space = spaceForDots / (positions.size - 1)

        for (idx in 0 until positions.size) {
            positions[idx] = (spaceForPaint / 2 + (idx * space) + dotRadius * 3f).toInt()
        }

        outlinePath.reset()
        outlinePath.moveTo(spaceForPaint / 2, (h / 2) + waistRadius)
        outlinePath.lineTo(spaceForPaint / 2 + dotRadius / 2, (h / 2) - waistRadius)
        outlinePath.lineTo(w - spaceForPaint / 2, (h / 2) - waistRadius)
        outlinePath.lineTo(w - spaceForPaint / 2 - dotRadius / 2, (h / 2) + waistRadius)
        outlinePath.close()
    }

    override fun onDraw(canvas: Canvas) {

        // draw dot backgrounds to stop the translucent dots overlapping
        for (x in positions) {
            canvas.drawCircle(x.toFloat(), (height / 2).toFloat(), (dotRadius) + paintStrokeWidth, outlinePaint)
        }

        // Outline circles go first so the band's black fill covers their strokes inside the band,
        // and the black discs below then cover the band's edges inside each dot.
        canvas.drawPath(outlinePath, outlinePaint)
        canvas.drawPath(outlinePath, backgroundPaint)

        for (i in 0 until 4) {
            val x = positions[i]
            val y = height / 2
            canvas.drawCircle(x.toFloat(), y.toFloat(), dotRadius + paintStrokeWidth, backgroundPaint)
            dotPaint.color = dotColors[i]
            // Alpha is set after the colour because setting the colour also replaces the paint's
            // alpha.
            dotPaint.alpha = alphas[i]
            canvas.drawCircle(x.toFloat(), y.toFloat(), dotRadius.toFloat(), dotPaint)

        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (attachedToWindow) {
            refreshAnimator()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        refreshAnimator()
    }

    /**
     * The flag is cleared before refreshing so the animator is cancelled and not restarted.
     */
    override fun onDetachedFromWindow() {
        attachedToWindow = false
        refreshAnimator()
        super.onDetachedFromWindow()
    }

    private fun refreshAnimator() {
        dotAnimator.cancel()

        // Restarting resets every alpha to 0 so all dots begin dark; only this view's own
        // visibility is checked.
        if (attachedToWindow && visibility == View.VISIBLE) {
            for (i in 0 until 4) {
                alphas[i] = 0
            }
            dotAnimator.start()
        }
    }

    internal class LightInterpolator : Interpolator {
        private val accelerateInterpolator = AccelerateInterpolator()
        private val decelerateInterpolator = DecelerateInterpolator()

        /**
         * Fades in along the decelerate curve over the first third, holds 1 in the middle, then
         * falls to 0 over the last third; ratio 0.165 gives decelerate(0.5) = 0.75, alpha 191.
         */
        override fun getInterpolation(ratio: Float): Float {
            return when {
                ratio <= 0.33f -> decelerateInterpolator.getInterpolation(ratio / 0.33f)
                ratio >= 0.67f -> accelerateInterpolator.getInterpolation(1 - (ratio - 0.67f) / 0.33f)
                else -> 1f
            }
        }
    }

}
