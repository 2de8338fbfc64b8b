/*
 * Exposes an OfflineResponseCacheInterceptor under the OkHttpInterceptor type. get() obtains the
 * interceptor from its provider and sends it through the static helper. The helper calls the
 * module method, ignores whatever that method returns, and hands back the same object it was
 * given.
 */
package au.com.ralnoro.api;

import au.com.ralnoro.okhttp.OkHttpInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_OfflineResponseCacheInterceptor$app_sellarenReleaseFactory implements Factory<OkHttpInterceptor> {
  private final ApiModule module;

  private final Provider<OfflineResponseCacheInterceptor> offlineResponseCacheInterceptorProvider;

  public ApiModule_OfflineResponseCacheInterceptor$app_sellarenReleaseFactory(ApiModule module,
      Provider<OfflineResponseCacheInterceptor> offlineResponseCacheInterceptorProvider) {
    this.module = module;
    this.offlineResponseCacheInterceptorProvider = offlineResponseCacheInterceptorProvider;
  }

  @Override
  public OkHttpInterceptor get() {
    return offlineResponseCacheInterceptor$app_sellarenRelease(module, offlineResponseCacheInterceptorProvider.get());
  }

  public static ApiModule_OfflineResponseCacheInterceptor$app_sellarenReleaseFactory create(
      ApiModule module,
      Provider<OfflineResponseCacheInterceptor> offlineResponseCacheInterceptorProvider) {
    return new ApiModule_OfflineResponseCacheInterceptor$app_sellarenReleaseFactory(module, offlineResponseCacheInterceptorProvider);
  }

  /**
   * Static form for callers that already hold the module and the interceptor. The value returned
   * is the argument itself, which counts as an OkHttpInterceptor through its declared type.
   */
  public static OkHttpInterceptor offlineResponseCacheInterceptor$app_sellarenRelease(
      ApiModule instance, OfflineResponseCacheInterceptor offlineResponseCacheInterceptor) {
    instance.offlineResponseCacheInterceptor$app_sellarenRelease(offlineResponseCacheInterceptor);
    // A null interceptor from the provider fails here with NullPointerException and the message
    // below, rather than reaching the OkHttp setup.
    return Preconditions.checkNotNull(offlineResponseCacheInterceptor, "Cannot return null from a non-@Nullable @Provides method");
  }
}
