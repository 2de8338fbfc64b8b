package au.com.sellaren.lib.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon that is shown in its own colours when enabled, and greyed out when not.
 */
class SwitchIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatImageView(context, attrs, defStyle) {

    var isIconEnabled: Boolean = true
        set(value) {
            field = value
            if (value) clearColorFilter() else setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            imageAlpha = if (value) 255 else 128
        }
}
