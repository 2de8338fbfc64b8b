/*
 * Runs each patch's setup once when invoked, keeping a failure in one patch from stopping the
 * others.
 */
package au.com.ralnoro.leaks

import android.app.Application
import org.slf4j.LoggerFactory

/**
 * As an (Application) -> Unit it can be passed wherever such a callback is expected; the
 * application argument is not used.
 */
class LeakPatchInstaller(private var patches: Set<LeakPatch>?) : (Application) -> Unit {

    private val log = LoggerFactory.getLogger(LeakPatchInstaller::class.java.name)

    // Patches are applied only once; the set is released afterwards.
    override fun invoke(application: Application) {
        patches?.forEach { saveTheCanary(it) }
        patches = null
    }

    private fun saveTheCanary(leakPatch: LeakPatch) {
        // A patch that reports not required gets neither init nor dispose; if isRequired or init
        // throws, dispose is attempted and its own failure is only logged.
        try {
            if (leakPatch.isRequired) {
                leakPatch.init()
            }
        } catch (t: Throwable) {
            log.warn("Failed to save the canary from {}", leakPatch, t)
            try {
                leakPatch.dispose()
            } catch (t: Throwable) {
                log.warn("Failed to completely dispose of {}", leakPatch, t)
            }
        }
    }

}
