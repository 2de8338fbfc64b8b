/*
 * Supplies the OkHttpClient to Dagger. It gathers four dependencies from their providers (the
 * cache, the cookie jar, and the application and network interceptor sets) and hands them to
 * OkHttpModule.okHttpClient. The static okHttpClient helper does the delegation and the null
 * check, so get() and direct callers share one path.
 */
package au.com.ralnoro.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class OkHttpModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<CookieJar> cookieJarProvider;

  /**
   * Both interceptor sets have the same type, Set<OkHttpInterceptor>, so they are told apart only
   * by which constructor slot each provider fills. Swapping them would register application
   * interceptors as network ones and the reverse.
   */
  private final Provider<Set<OkHttpInterceptor>> okHttpAppInterceptorsProvider;

  private final Provider<Set<OkHttpInterceptor>> okHttpNetworkInterceptorsProvider;

  public OkHttpModule_OkHttpClientFactory(OkHttpModule module, Provider<Cache> cacheProvider,
      Provider<CookieJar> cookieJarProvider,
      Provider<Set<OkHttpInterceptor>> okHttpAppInterceptorsProvider,
      Provider<Set<OkHttpInterceptor>> okHttpNetworkInterceptorsProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.okHttpAppInterceptorsProvider = okHttpAppInterceptorsProvider;
    this.okHttpNetworkInterceptorsProvider = okHttpNetworkInterceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The argument order must match okHttpClient's parameters, with the application set third and
    // the network set fourth.
    return okHttpClient(module, cacheProvider.get(), cookieJarProvider.get(), okHttpAppInterceptorsProvider.get(), okHttpNetworkInterceptorsProvider.get());
  }

  public static OkHttpModule_OkHttpClientFactory create(OkHttpModule module,
      Provider<Cache> cacheProvider, Provider<CookieJar> cookieJarProvider,
      Provider<Set<OkHttpInterceptor>> okHttpAppInterceptorsProvider,
      Provider<Set<OkHttpInterceptor>> okHttpNetworkInterceptorsProvider) {
    return new OkHttpModule_OkHttpClientFactory(module, cacheProvider, cookieJarProvider, okHttpAppInterceptorsProvider, okHttpNetworkInterceptorsProvider);
  }

  public static OkHttpClient okHttpClient(OkHttpModule instance, Cache cache,
      CookieJar cookieJar, Set<OkHttpInterceptor> applicationInterceptors,
      Set<OkHttpInterceptor> networkInterceptors) {
    return Preconditions.checkNotNull(instance.okHttpClient(cache, cookieJar, applicationInterceptors, networkInterceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
