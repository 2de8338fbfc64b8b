/*
 * Assembles the Set<LeakPatch> for LeakModule from four patch objects, each fetched from its own
 * provider. The set itself is built by LeakModule.leakPatches$app_sellarenRelease; this factory
 * only resolves the patches, passes them in a fixed order and guards the result against null.
 * LeakPatchInstaller_Factory consumes a Provider of this same Set<LeakPatch> type when it builds
 * an installer.
 */
package au.com.ralnoro.leaks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class LeakModule_LeakPatches$app_sellarenReleaseFactory implements Factory<Set<LeakPatch>> {
  private final LeakModule module;

  private final Provider<ImmServedViewLeakPatch> immServedViewLeakPatchProvider;

  private final Provider<TextLineSpanSetLeakPatch> textLineSpanSetLeakPatchProvider;

  private final Provider<LenovoSystemSensorManagerLeakPatch> lenovoSystemSensorManagerLeakPatchProvider;

  private final Provider<SamsungActivityManagerLeakPatch> samsungActivityManagerLeakPatchProvider;

  public LeakModule_LeakPatches$app_sellarenReleaseFactory(LeakModule module,
      Provider<ImmServedViewLeakPatch> immServedViewLeakPatchProvider,
      Provider<TextLineSpanSetLeakPatch> textLineSpanSetLeakPatchProvider,
      Provider<LenovoSystemSensorManagerLeakPatch> lenovoSystemSensorManagerLeakPatchProvider,
      Provider<SamsungActivityManagerLeakPatch> samsungActivityManagerLeakPatchProvider) {
    this.module = module;
    this.immServedViewLeakPatchProvider = immServedViewLeakPatchProvider;
    this.textLineSpanSetLeakPatchProvider = textLineSpanSetLeakPatchProvider;
    this.lenovoSystemSensorManagerLeakPatchProvider = lenovoSystemSensorManagerLeakPatchProvider;
    this.samsungActivityManagerLeakPatchProvider = samsungActivityManagerLeakPatchProvider;
  }

  @Override
  public Set<LeakPatch> get() {
    // All four providers are resolved on every call, whatever the module then puts in the set, so
    // each get() builds or fetches four patch objects before the set exists.
    return leakPatches$app_sellarenRelease(module, immServedViewLeakPatchProvider.get(), textLineSpanSetLeakPatchProvider.get(), lenovoSystemSensorManagerLeakPatchProvider.get(), samsungActivityManagerLeakPatchProvider.get());
  }

  /**
   * Static creation hook mirroring the constructor; providers are stored, not called, until get().
   */
  public static LeakModule_LeakPatches$app_sellarenReleaseFactory create(LeakModule module,
      Provider<ImmServedViewLeakPatch> immServedViewLeakPatchProvider,
      Provider<TextLineSpanSetLeakPatch> textLineSpanSetLeakPatchProvider,
      Provider<LenovoSystemSensorManagerLeakPatch> lenovoSystemSensorManagerLeakPatchProvider,
      Provider<SamsungActivityManagerLeakPatch> samsungActivityManagerLeakPatchProvider) {
    return new LeakModule_LeakPatches$app_sellarenReleaseFactory(module, immServedViewLeakPatchProvider, textLineSpanSetLeakPatchProvider, lenovoSystemSensorManagerLeakPatchProvider, samsungActivityManagerLeakPatchProvider);
  }

  /**
   * Argument order must match the module method's parameters, since the module is called
   * positionally with these four patches.
   */
  public static Set<LeakPatch> leakPatches$app_sellarenRelease(LeakModule instance,
      ImmServedViewLeakPatch immServedViewLeakPatch,
      TextLineSpanSetLeakPatch textLineSpanSetLeakPatch,
      LenovoSystemSensorManagerLeakPatch lenovoSystemSensorManagerLeakPatch,
      SamsungActivityManagerLeakPatch samsungActivityManagerLeakPatch) {
    // Only the set reference is checked for null; its elements are not inspected here.
    return Preconditions.checkNotNull(instance.leakPatches$app_sellarenRelease(immServedViewLeakPatch, textLineSpanSetLeakPatch, lenovoSystemSensorManagerLeakPatch, samsungActivityManagerLeakPatch), "Cannot return null from a non-@Nullable @Provides method");
  }
}
