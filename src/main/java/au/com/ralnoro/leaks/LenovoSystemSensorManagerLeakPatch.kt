/*
 * On Lenovo devices, writes the application context into a context field of SystemSensorManager,
 * with a null receiver, each time an activity is destroyed. Reading isRequired stores the field it
 * found, so it must come before init; init and dispose only register and unregister the callbacks.
 */
package au.com.ralnoro.leaks

import android.app.Activity
import android.content.Context
import au.com.sellaren.lib.util.isStatic
import java.lang.reflect.Field

class LenovoSystemSensorManagerLeakPatch(context: Context) : LeakPatch(context) {

    private lateinit var appContextField: Field

    override val isRequired: Boolean
        get() = if (!IS_LENOVO_DEVICE) false else getField(SYSTEM_SENSOR_MANAGER_CLASS, "mAppContextImpl")?.let {
            if (it.isStatic()) {
                appContextField = it
                true
            } else {
                false
            }
        } ?: false

    override fun init() {
        registerActivityLifecycleCallbacks()
    }

    override fun dispose() {
        unregisterActivityLifecycleCallbacks()
    }

    // Point the static context reference at the application context so the destroyed activity is not retained.
    override fun onActivityDestroyed(activity: Activity) {
        appContextField.set(null, activity.applicationContext)
    }

    companion object {
        private const val SYSTEM_SENSOR_MANAGER_CLASS = "android.hardware.SystemSensorManager"
    }
}
