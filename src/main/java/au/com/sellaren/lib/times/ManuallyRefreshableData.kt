/*
 * Turns the plain load into one that takes a flag, true only for the load started by
 * manualRefresh, and then clears that flag.
 */
package au.com.sellaren.lib.times

import com.lorlano.poweradapters.data.ArrayData

abstract class ManuallyRefreshableData<T> : ArrayData<T>() {

    @Volatile
    private var manualRefresh: Boolean = false

    fun manualRefresh() {
        manualRefresh = true
        refresh()
    }

    final override fun load(): List<T> {
        val refreshNow = manualRefresh
        manualRefresh = false

        return load(refreshNow)
    }

    abstract fun load(manualRefresh: Boolean): List<T>
}
