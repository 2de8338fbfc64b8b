/*
 * Exposes an AppNetworkInterceptor under the OkHttpInterceptor type. get() takes an
 * AppNetworkInterceptor from its provider and gives it to the static helper, which lets the module
 * method see it and then returns that same object.
 */
package au.com.ralnoro.api;

import au.com.ralnoro.okhttp.OkHttpInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_AppNetworkInterceptor$app_sellarenReleaseFactory implements Factory<OkHttpInterceptor> {
  private final ApiModule module;

  private final Provider<AppNetworkInterceptor> appNetworkInterceptorProvider;

  public ApiModule_AppNetworkInterceptor$app_sellarenReleaseFactory(ApiModule module,
      Provider<AppNetworkInterceptor> appNetworkInterceptorProvider) {
    this.module = module;
    this.appNetworkInterceptorProvider = appNetworkInterceptorProvider;
  }

  @Override
  public OkHttpInterceptor get() {
    return appNetworkInterceptor$app_sellarenRelease(module, appNetworkInterceptorProvider.get());
  }

  public static ApiModule_AppNetworkInterceptor$app_sellarenReleaseFactory create(ApiModule module,
      Provider<AppNetworkInterceptor> appNetworkInterceptorProvider) {
    return new ApiModule_AppNetworkInterceptor$app_sellarenReleaseFactory(module, appNetworkInterceptorProvider);
  }

  public static OkHttpInterceptor appNetworkInterceptor$app_sellarenRelease(ApiModule instance,
      AppNetworkInterceptor appNetworkInterceptor) {
    // Whatever the module method returns is dropped. The result is the argument itself, which the
    // return type only allows because AppNetworkInterceptor is an OkHttpInterceptor.
    instance.appNetworkInterceptor$app_sellarenRelease(appNetworkInterceptor);
    // The check covers the argument, not a module result, so a null interceptor from the provider
    // throws NullPointerException here.
    return Preconditions.checkNotNull(appNetworkInterceptor, "Cannot return null from a non-@Nullable @Provides method");
  }
}
