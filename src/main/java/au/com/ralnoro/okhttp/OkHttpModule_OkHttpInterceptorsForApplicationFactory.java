/*
 * Feeds the application interceptor set to Dagger by calling
 * OkHttpModule.okHttpInterceptorsForApplication, which returns Collections.emptySet(). A null
 * result fails with a NullPointerException.
 */
package au.com.ralnoro.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class OkHttpModule_OkHttpInterceptorsForApplicationFactory implements Factory<Set<OkHttpInterceptor>> {
  private final OkHttpModule module;

  public OkHttpModule_OkHttpInterceptorsForApplicationFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Set<OkHttpInterceptor> get() {
    // An empty set passes the null check; only null is rejected.
    return okHttpInterceptorsForApplication(module);
  }

  public static OkHttpModule_OkHttpInterceptorsForApplicationFactory create(
      OkHttpModule module) {
    return new OkHttpModule_OkHttpInterceptorsForApplicationFactory(module);
  }

  public static Set<OkHttpInterceptor> okHttpInterceptorsForApplication(OkHttpModule instance) {
    return Preconditions.checkNotNull(instance.okHttpInterceptorsForApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
