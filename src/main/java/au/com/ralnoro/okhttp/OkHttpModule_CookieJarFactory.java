/*
 * Provides the CookieJar to Dagger. get() resolves the Application, and the static cookieJar
 * helper asks OkHttpModule for a persistent cookie jar, throwing a NullPointerException if the
 * module returns null.
 */
package au.com.ralnoro.okhttp;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class OkHttpModule_CookieJarFactory implements Factory<CookieJar> {
  private final OkHttpModule module;

  private final Provider<Application> applicationProvider;

  public OkHttpModule_CookieJarFactory(OkHttpModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CookieJar get() {
    // The module builds a new PersistentCookieJar on every call, so repeated get() calls yield
    // separate jar instances.
    return cookieJar(module, applicationProvider.get());
  }

  public static OkHttpModule_CookieJarFactory create(OkHttpModule module,
      Provider<Application> applicationProvider) {
    return new OkHttpModule_CookieJarFactory(module, applicationProvider);
  }

  public static CookieJar cookieJar(OkHttpModule instance, Application application) {
    return Preconditions.checkNotNull(instance.cookieJar(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
