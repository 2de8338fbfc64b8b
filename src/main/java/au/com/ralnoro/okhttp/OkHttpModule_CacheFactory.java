/*
 * Provides the OkHttp Cache to Dagger. get() resolves the Application on each call and passes it,
 * with the module, to the static cache helper, which delegates to OkHttpModule.cache and rejects a
 * null result with a NullPointerException.
 */
package au.com.ralnoro.okhttp;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class OkHttpModule_CacheFactory implements Factory<Cache> {
  private final OkHttpModule module;

  private final Provider<Application> applicationProvider;

  public OkHttpModule_CacheFactory(OkHttpModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Each call asks the module to construct a new Cache. Nothing is held here between calls.
    return cache(module, applicationProvider.get());
  }

  public static OkHttpModule_CacheFactory create(OkHttpModule module,
      Provider<Application> applicationProvider) {
    return new OkHttpModule_CacheFactory(module, applicationProvider);
  }

  public static Cache cache(OkHttpModule instance, Application application) {
    return Preconditions.checkNotNull(instance.cache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
