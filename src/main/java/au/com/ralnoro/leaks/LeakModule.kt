/*
 * Puts the four leak patches into the multibound LeakPatch set and exposes the installer as an
 * application start-up function.
 */
package au.com.ralnoro.leaks

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

@Module
class LeakModule {
    /**
     * ElementsIntoSet adds every element of the returned set to Set<LeakPatch>. Because it is a
     * hash set, the patches have no guaranteed order.
     */
    @ElementsIntoSet
    @Provides
    internal fun leakPatches(
        immServedViewLeakPatch: ImmServedViewLeakPatch,
        textLineSpanSetLeakPatch: TextLineSpanSetLeakPatch,
        lenovoSystemSensorManagerLeakPatch: LenovoSystemSensorManagerLeakPatch,
        samsungActivityManagerLeakPatch: SamsungActivityManagerLeakPatch
    ): Set<LeakPatch> =
        hashSetOf(
            immServedViewLeakPatch,
            textLineSpanSetLeakPatch,
            lenovoSystemSensorManagerLeakPatch,
            samsungActivityManagerLeakPatch
        )

    /**
     * The return type compiles only because LeakPatchInstaller is itself a (Application) -> Unit.
     */
    @Provides
    internal fun leakPatchInstaller(leakPatchInstaller: LeakPatchInstaller): (Application) -> Unit =
        leakPatchInstaller
}
