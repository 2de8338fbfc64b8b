/*
 * Builds a new AppNetworkInterceptor on each get() from a Context, the user agent String and an
 * Auth. The Context and user agent are fetched at construction time. Auth is wrapped with
 * DoubleCheck.lazy, so it is requested from authProvider only when the interceptor first asks the
 * Lazy for it, and that first result is reused afterwards.
 */
package au.com.ralnoro.api;

import android.content.Context;

import au.com.sellaren.lib.authstore.Auth;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppNetworkInterceptor_Factory implements Factory<AppNetworkInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<String> userAgentProvider;

  private final Provider<Auth> authProvider;

  public AppNetworkInterceptor_Factory(Provider<Context> contextProvider,
      Provider<String> userAgentProvider, Provider<Auth> authProvider) {
    this.contextProvider = contextProvider;
    this.userAgentProvider = userAgentProvider;
    this.authProvider = authProvider;
  }

  @Override
  public AppNetworkInterceptor get() {
    return new AppNetworkInterceptor(contextProvider.get(), userAgentProvider.get(), DoubleCheck.lazy(authProvider));
  }

  public static AppNetworkInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<String> userAgentProvider, Provider<Auth> authProvider) {
    return new AppNetworkInterceptor_Factory(contextProvider, userAgentProvider, authProvider);
  }
}
