/*
 * Up to API 23, clears the input method manager's hold on a view once that view's activity is
 * destroyed. init reads the manager's private handler, served-view field and finishInputLocked
 * method by reflection, then registers for activity lifecycle callbacks. After that,
 * onActivityDestroyed uses those handles, and dispose unregisters the callbacks.
 */
package au.com.ralnoro.leaks

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.Field
import java.lang.reflect.Method

class ImmServedViewLeakPatch(context: Context) : LeakPatch(context) {
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var lock: Any
    private lateinit var servedViewField: Field
    private lateinit var finishInputLockedMethod: Method

    override val isRequired: Boolean
        get() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M

    /**
     * Callbacks are registered last, so onActivityDestroyed never runs before the lateinit fields
     * are assigned.
     */
    override fun init() {
        inputMethodManager = application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The mH object read here is the monitor held while calling finishInputLocked below.
        lock = requireFieldValue(InputMethodManager::class.java, "mH", inputMethodManager)
        servedViewField = requireField(InputMethodManager::class.java, "mServedView")
        finishInputLockedMethod = requireMethod(InputMethodManager::class.java, "finishInputLocked")
        registerActivityLifecycleCallbacks()
    }

    override fun dispose() {
        unregisterActivityLifecycleCallbacks()
    }

    /**
     * The check is identity only: a served view whose context wraps the activity, or belongs to
     * another activity, is left untouched.
     */
    override fun onActivityDestroyed(activity: Activity) {
        // Release the input method manager's reference to a view of the destroyed activity
        val servedView = servedViewField[inputMethodManager] as View?
        if (servedView != null && servedView.context === activity) {
            synchronized(lock) {
                // Invokes the reflected method on the manager with no arguments.
                finishInputLockedMethod(inputMethodManager)
            }
        }
    }
}
