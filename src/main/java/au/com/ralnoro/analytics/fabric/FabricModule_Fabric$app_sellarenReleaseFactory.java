/*
 * Supplies an Application-to-Unit function from FabricModule's fabric method, built with a
 * CrashLogger. get() asks crashLoggerProvider for a CrashLogger on every call and hands it, with
 * the stored module, to the static helper. Whether the function or the logger is shared therefore
 * depends on that provider and the module, not on this factory.
 */
package au.com.ralnoro.analytics.fabric;

import android.app.Application;

import au.com.ralnoro.analytics.crash.CrashLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FabricModule_Fabric$app_sellarenReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final FabricModule module;

  private final Provider<CrashLogger> crashLoggerProvider;

  public FabricModule_Fabric$app_sellarenReleaseFactory(FabricModule module,
      Provider<CrashLogger> crashLoggerProvider) {
    this.module = module;
    this.crashLoggerProvider = crashLoggerProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    return fabric$app_sellarenRelease(module, crashLoggerProvider.get());
  }

  public static FabricModule_Fabric$app_sellarenReleaseFactory create(FabricModule module,
      Provider<CrashLogger> crashLoggerProvider) {
    return new FabricModule_Fabric$app_sellarenReleaseFactory(module, crashLoggerProvider);
  }

  public static Function1<Application, Unit> fabric$app_sellarenRelease(FabricModule instance,
      CrashLogger crashLogger) {
    // A null function from the module becomes a NullPointerException here instead of being handed
    // on to the caller.
    return Preconditions.checkNotNull(instance.fabric$app_sellarenRelease(crashLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
