/*
 * Supplies the ManUp module's Application initialiser, built from an OkHttpClient, a ManUpConfig
 * and an Observable of Boolean values. The providers are captured at construction and read in that
 * order on each get(). The values pass through the static helper to the module, whose non-null
 * result is returned.
 */
package com.lorlano.daggie.manup;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

public final class ManUpModule_Initializer$daggie_manup_releaseFactory implements Factory<Function1<Application, Unit>> {
  private final ManUpModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<ManUpConfig> configProvider;

  /**
   * Provides the Boolean stream that the module receives as foreground; it is read only when get()
   * runs.
   */
  private final Provider<Observable<Boolean>> foregroundProvider;

  public ManUpModule_Initializer$daggie_manup_releaseFactory(ManUpModule module, Provider<OkHttpClient> httpClientProvider,
      Provider<ManUpConfig> configProvider, Provider<Observable<Boolean>> foregroundProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.configProvider = configProvider;
    this.foregroundProvider = foregroundProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    return initializer$daggie_manup_release(module, httpClientProvider.get(), configProvider.get(), foregroundProvider.get());
  }

  public static ManUpModule_Initializer$daggie_manup_releaseFactory create(ManUpModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<ManUpConfig> configProvider,
      Provider<Observable<Boolean>> foregroundProvider) {
    return new ManUpModule_Initializer$daggie_manup_releaseFactory(module, httpClientProvider, configProvider, foregroundProvider);
  }

  /**
   * Lets code that already holds the three values call the module directly; a null return raises
   * NullPointerException.
   */
  public static Function1<Application, Unit> initializer$daggie_manup_release(ManUpModule instance, OkHttpClient httpClient,
      ManUpConfig config, Observable<Boolean> foreground) {
    return Preconditions.checkNotNull(instance.initializer$daggie_manup_release(httpClient, config, foreground), "Cannot return null from a non-@Nullable @Provides method");
  }
}
