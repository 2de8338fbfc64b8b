/*
 * Offers a LeakPatchInstaller as a Function1<Application, Unit> on behalf of LeakModule, taking
 * the installer from its provider on each get().
 */
package au.com.ralnoro.leaks;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LeakModule_LeakPatchInstaller$app_sellarenReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final LeakModule module;

  private final Provider<LeakPatchInstaller> leakPatchInstallerProvider;

  public LeakModule_LeakPatchInstaller$app_sellarenReleaseFactory(LeakModule module,
      Provider<LeakPatchInstaller> leakPatchInstallerProvider) {
    this.module = module;
    this.leakPatchInstallerProvider = leakPatchInstallerProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // The installer is resolved fresh from its provider on every call before the module is
    // consulted.
    return leakPatchInstaller$app_sellarenRelease(module, leakPatchInstallerProvider.get());
  }

  public static LeakModule_LeakPatchInstaller$app_sellarenReleaseFactory create(
      LeakModule module, Provider<LeakPatchInstaller> leakPatchInstallerProvider) {
    return new LeakModule_LeakPatchInstaller$app_sellarenReleaseFactory(module, leakPatchInstallerProvider);
  }

  public static Function1<Application, Unit> leakPatchInstaller$app_sellarenRelease(
      LeakModule instance, LeakPatchInstaller leakPatchInstaller) {
    // The module method is called but its result is dropped; the value returned is the same
    // LeakPatchInstaller passed in, which is therefore itself a Function1<Application, Unit>.
    instance.leakPatchInstaller$app_sellarenRelease(leakPatchInstaller);
    // Throws NullPointerException with this message if the provider produced null.
    return Preconditions.checkNotNull(leakPatchInstaller, "Cannot return null from a non-@Nullable @Provides method");
  }
}
