/*
 * Gives leak patches a shared base. A subclass decides in isRequired whether it applies, and init
 * then usually registers one lifecycle callbacks object on the application. Events go through that
 * object to the patch's hooks. Any throwable from a hook is logged and leads to callDispose, which
 * unregisters the callbacks and calls dispose, so a failing patch stops receiving events. The
 * reflection helpers make each field or method they return accessible first.
 */
package au.com.ralnoro.leaks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.LoggerFactory

/**
 * Computed once, case-insensitively; the device-specific patches check these flags before any
 * reflection lookup and report not required when the flag is false.
 */
val IS_SAMSUNG_DEVICE = Build.MANUFACTURER.equals("samsung", ignoreCase = true)
val IS_LENOVO_DEVICE = Build.MANUFACTURER.equals("lenovo", ignoreCase = true)

abstract class LeakPatch(context: Context) {

    private val log = LoggerFactory.getLogger(LeakPatch::class.java.name)

    // The one callbacks object this patch has registered, or null when none is; register and
    // unregister use it to avoid double registration.
    private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    // Lifecycle registration and class loading both go through this; the cast throws
    // ClassCastException at construction if applicationContext is not an Application.
    protected val application = context.applicationContext as Application

    // Read by the installer before init; subclasses may fill lateinit fields while computing it,
    // so init depends on it having been read and returned true.
    abstract val isRequired: Boolean

    // The installer catches anything thrown here, including ClassNotFoundException from loadClass,
    // and then calls dispose.
    @Throws(ClassNotFoundException::class)
    abstract fun init()
    // Runs after a failed init or a failing hook, when callbacks may never have been registered,
    // so implementations must tolerate nothing being registered.
    abstract fun dispose()

    // Only onActivityStarted and onActivityDestroyed are open; the other hooks here are no-ops
    // that subclasses cannot override.
    protected fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    protected open fun onActivityStarted(activity: Activity) {}

    protected fun onActivityResumed(activity: Activity) {}

    protected fun onActivityPaused(activity: Activity) {}

    protected fun onActivityStopped(activity: Activity) {}

    protected fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    protected open fun onActivityDestroyed(activity: Activity) {}

    // A second call while registered does nothing, so each event reaches the patch once.
    protected fun registerActivityLifecycleCallbacks() {
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = SafeCallbacks().also {
                application.registerActivityLifecycleCallbacks(it)
            }
        }
    }

    // Does nothing when nothing is registered; clearing the field lets a later register call
    // register again.
    protected fun unregisterActivityLifecycleCallbacks() {
        val callbacks = activityLifecycleCallbacks
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks)
            activityLifecycleCallbacks = null
        }
    }

    // Forwards lifecycle events to the patch; any failure disposes the patch.
    private inner class SafeCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Every override below forwards to the matching patch hook and, on any throwable, logs it
         * and disables the patch.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            try {
                this@LeakPatch.onActivityCreated(activity, savedInstanceState)
            } catch (t: Throwable) {
                log.error("error occurred", t)
                callDispose()
            }
        }

        override fun onActivityStarted(activity: Activity) {
            try {
                this@LeakPatch.onActivityStarted(activity)
            } catch (t: Throwable) {
                log.error("error occurred", t)
                callDispose()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            try {
                this@LeakPatch.onActivityResumed(activity)
            } catch (t: Throwable) {
                log.error("error occurred", t)
                callDispose()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            try {
                this@LeakPatch.onActivityPaused(activity)
            } catch (t: Throwable) {
                log.error("error occurred", t)
                callDispose()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            try {
                this@LeakPatch.onActivityStopped(activity)
            } catch (t: Throwable) {
                log.error("error occurred", t)
                callDispose()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            try {
                this@LeakPatch.onActivitySaveInstanceState(activity, outState)
            } catch (t: Throwable) {
                log.error("error occurred", t)
                callDispose()
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            try {
                this@LeakPatch.onActivityDestroyed(activity)
            } catch (t: Throwable) {
                log.error("error occurred", t)
                callDispose()
            }
        }
    }

    // Unregisters before dispose so no further events reach a half-disposed patch; a throwable
    // from either step is only logged, so it does not propagate out of the framework callback.
    private fun callDispose() {
        try {
            unregisterActivityLifecycleCallbacks()
            dispose()
        } catch (t: Throwable) {
            log.warn("Exception during patch dispose", t)
        }
    }

    @Throws(ClassNotFoundException::class)
    protected fun loadClass(name: String): Class<*> {
        // Resolves the class through the application's class loader and throws
        // ClassNotFoundException when the class is absent.
        return application.classLoader.loadClass(name)
    }

    protected fun requireField(clazz: Class<*>, name: String): Field {
        // Throws NoSuchFieldException when missing; getDeclaredField sees only fields declared on
        // clazz itself, not inherited ones.
        return clazz.getDeclaredField(name).apply { isAccessible = true }
    }

    protected fun getField(clazz: Class<*>, name: String): Field? {
        try {
            // Only NoSuchFieldException is turned into null; other reflection errors still
            // propagate.
            return clazz.getDeclaredField(name).apply { isAccessible = true }
        } catch (ignore: NoSuchFieldException) {
        }

        return null
    }

    protected fun getField(className: String, fieldName: String): Field? {
        try {
            // Swallows every throwable, including a missing class, and returns null.
            return getField(loadClass(className), fieldName)
        } catch (ignore: Throwable) {
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> requireFieldValue(clazz: Class<*>, name: String, instance: Any?): T {
        // Reads from instance, or pass null for a static field, and throws NullPointerException on
        // a null value; the cast to T is unchecked, so a wrong T fails only where the caller uses
        // the result.
        return clazz.getDeclaredField(name).apply {
            isAccessible = true
        }.let {
            it.get(instance) ?: throw NullPointerException("Field $name.$clazz for $instance was null")
        } as T
    }

    protected fun requireMethod(clazz: Class<*>, methodName: String, vararg params: Class<*>): Method {
        // Matches only methods declared on clazz with exactly these parameter types; otherwise
        // NoSuchMethodException is thrown.
        return clazz.getDeclaredMethod(methodName, *params).apply {
            isAccessible = true
        }
    }

}
