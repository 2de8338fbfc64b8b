/*
 * Exposes the crash module's anrWatchdog action, a function run on the Application, to the
 * dependency graph. It needs no other dependencies: each get() asks the module for the function
 * through the static helper.
 */
package au.com.ralnoro.analytics.crash;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CrashModule_AnrWatchdog$app_sellarenReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final CrashModule module;

  public CrashModule_AnrWatchdog$app_sellarenReleaseFactory(CrashModule module) {
    this.module = module;
  }

  @Override
  public Function1<Application, Unit> get() {
    return anrWatchdog$app_sellarenRelease(module);
  }

  public static CrashModule_AnrWatchdog$app_sellarenReleaseFactory create(CrashModule module) {
    return new CrashModule_AnrWatchdog$app_sellarenReleaseFactory(module);
  }

  public static Function1<Application, Unit> anrWatchdog$app_sellarenRelease(CrashModule instance) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.anrWatchdog$app_sellarenRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
