/*
 * Creates a LeakPatchInstaller around a Set<LeakPatch> taken from its provider on each get(), so
 * every call yields a new installer holding whatever set the provider returns at that moment.
 */
package au.com.ralnoro.leaks;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class LeakPatchInstaller_Factory implements Factory<LeakPatchInstaller> {
  private final Provider<Set<LeakPatch>> patchesProvider;

  public LeakPatchInstaller_Factory(Provider<Set<LeakPatch>> patchesProvider) {
    this.patchesProvider = patchesProvider;
  }

  @Override
  public LeakPatchInstaller get() {
    return new LeakPatchInstaller(patchesProvider.get());
  }

  public static LeakPatchInstaller_Factory create(Provider<Set<LeakPatch>> patchesProvider) {
    return new LeakPatchInstaller_Factory(patchesProvider);
  }
}
