/*
 * Creates a new OfflineResponseCacheInterceptor on every get(), passing it a Context read from
 * contextProvider at that moment. The static create() wires the provider once, and nothing here
 * caches the interceptor.
 */
package au.com.ralnoro.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineResponseCacheInterceptor_Factory implements Factory<OfflineResponseCacheInterceptor> {
  private final Provider<Context> contextProvider;

  public OfflineResponseCacheInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineResponseCacheInterceptor get() {
    return new OfflineResponseCacheInterceptor(contextProvider.get());
  }

  public static OfflineResponseCacheInterceptor_Factory create(Provider<Context> contextProvider) {
    return new OfflineResponseCacheInterceptor_Factory(contextProvider);
  }
}
