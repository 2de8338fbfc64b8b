@file:JvmName("LeakPatchKt")

package au.com.ralnoro.leaks

import android.os.Build

/**
 * Evaluated once when this file's class is initialised; the manufacturer is compared ignoring
 * case.
 */
val IS_SAMSUNG_DEVICE = Build.MANUFACTURER.equals("samsung", ignoreCase = true)
val IS_LENOVO_DEVICE = Build.MANUFACTURER.equals("lenovo", ignoreCase = true)
