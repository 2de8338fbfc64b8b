/*
 * Small Context helpers: short toasts from a string resource or text, starting an activity without
 * crashing when nothing handles the intent, and checking several runtime permissions in one call.
 */
package au.com.sellaren.lib.kotlin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.slf4j.LoggerFactory

fun Context.toast(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

fun Context.toast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * Starts the activity, or logs and returns false when no app can handle the intent.
 */
fun Context.tryStartActivity(intent: Intent): Boolean = try {
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    // The exception goes last, so SLF4J logs its stack trace alongside the intent filled into the
    // placeholder.
    LoggerFactory.getLogger("tryStartActivity").warn("No activity for {}", intent, e)
    false
}

/**
 * True only when every listed permission is granted; with no arguments all() gives true.
 */
fun Context.arePermissionsGranted(vararg permissions: String) =
        permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Shows the dialog, tagged with its class name.
 */
fun DialogFragment.show(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.simpleName)
