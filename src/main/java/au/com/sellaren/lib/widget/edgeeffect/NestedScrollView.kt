package au.com.sellaren.lib.widget.edgeeffect

import android.content.Context
import android.util.AttributeSet

/**
 * The scroll view of the vehicle sheet; its overscroll glow is the platform default.
 */
class NestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        androidx.core.widget.NestedScrollView(context, attrs, defStyle)
