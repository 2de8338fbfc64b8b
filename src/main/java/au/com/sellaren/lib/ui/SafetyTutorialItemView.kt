/*
 * Stacks a full-width image above a full-width message in a vertical layout, each only as tall as
 * its content. The picture and text are set later by resource id through setImageRes and
 * setMessageRes, so the view can be declared in XML and then filled.
 */
package au.com.sellaren.lib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One safety tutorial page: its picture above its message.
 */
class SafetyTutorialItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * adjustViewBounds lets the image's height follow the drawable's aspect ratio under the
     * match-parent width and wrap-content height given in init.
     */
    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }

    init {
        orientation = VERTICAL
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setImageRes(@DrawableRes res: Int) = imageView.setImageResource(res)

    fun setMessageRes(@StringRes res: Int) = messageView.setText(res)
}
