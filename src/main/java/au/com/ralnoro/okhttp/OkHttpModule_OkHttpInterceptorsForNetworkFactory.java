/*
 * Feeds the network interceptor set to Dagger through OkHttpModule.okHttpInterceptorsForNetwork,
 * which returns Collections.emptySet(). It mirrors the application-interceptor factory and differs
 * only in the module method it calls.
 */
package au.com.ralnoro.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class OkHttpModule_OkHttpInterceptorsForNetworkFactory implements Factory<Set<OkHttpInterceptor>> {
  private final OkHttpModule module;

  public OkHttpModule_OkHttpInterceptorsForNetworkFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Set<OkHttpInterceptor> get() {
    return okHttpInterceptorsForNetwork(module);
  }

  /**
   * Every call builds a new factory bound to the given module, and no instance is shared.
   */
  public static OkHttpModule_OkHttpInterceptorsForNetworkFactory create(OkHttpModule module) {
    return new OkHttpModule_OkHttpInterceptorsForNetworkFactory(module);
  }

  public static Set<OkHttpInterceptor> okHttpInterceptorsForNetwork(OkHttpModule instance) {
    return Preconditions.checkNotNull(instance.okHttpInterceptorsForNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
