/*
 * Supplies the app Context by taking the Application from a provider and passing it to the
 * module's context method. Callers can use the static create and context methods without holding a
 * factory instance.
 */
package com.lorlano.daggie;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_Context$daggie_releaseFactory implements Factory<Context> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_Context$daggie_releaseFactory(AndroidModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is fetched from the provider on every get(). This factory caches nothing.
    return context$daggie_release(module, applicationProvider.get());
  }

  public static AndroidModule_Context$daggie_releaseFactory create(AndroidModule module,
      Provider<Application> applicationProvider) {
    return new AndroidModule_Context$daggie_releaseFactory(module, applicationProvider);
  }

  /**
   * The module method is called but its return value is dropped, so the Application passed in is
   * itself returned as the Context. A null Application throws NullPointerException with the
   * message below.
   */
  public static Context context$daggie_release(AndroidModule instance, Application application) {
    instance.context$daggie_release(application);
    return Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
  }
}
