package au.com.sellaren.lib.activity

import android.content.Intent

/**
 * An activity's result, posted on the bus.
 */
data class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
