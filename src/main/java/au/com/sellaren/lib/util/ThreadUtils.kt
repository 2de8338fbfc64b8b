/*
 * Detects calls off the main thread by comparing the calling thread's Looper with the main Looper.
 */
package au.com.sellaren.lib.util

import android.os.Looper

fun assertMainThread() {
    if (!isMainThread())
        throw IllegalStateException("Must call this method on main thread (was ${Looper.myLooper()?.thread?.name})")
}

fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
