/*
 * On Samsung devices, writes the application into the mContext field of ActivityManager, with a
 * null receiver, whenever an activity is destroyed, using the base class lifecycle callbacks.
 */
package au.com.ralnoro.leaks

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import au.com.sellaren.lib.util.isStatic
import java.lang.reflect.Field

class SamsungActivityManagerLeakPatch(context: Context) : LeakPatch(context) {

    private lateinit var contextField: Field

    override val isRequired: Boolean
        get() = if (!IS_SAMSUNG_DEVICE) false else requireField(ActivityManager::class.java, "mContext").let {
            if (it.isStatic()) {
                contextField = it
                true
            } else {
                false
            }
        }

    override fun init() {
        registerActivityLifecycleCallbacks()
    }

    override fun dispose() {
        unregisterActivityLifecycleCallbacks()
    }

    // Point the static context reference at the application so the destroyed activity is not retained.
    override fun onActivityDestroyed(activity: Activity) {
        contextField.set(null, application)
    }

}
