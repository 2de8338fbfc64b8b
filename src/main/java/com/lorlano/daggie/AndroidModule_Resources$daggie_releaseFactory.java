/*
 * Supplies Resources by taking the Application from its provider and asking the module for
 * Resources from it. A null result is rejected rather than handed on.
 */
package com.lorlano.daggie;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_Resources$daggie_releaseFactory implements Factory<Resources> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_Resources$daggie_releaseFactory(AndroidModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    // The Application is re-fetched from the provider on each call, and the module is asked again
    // every time, so nothing is cached here.
    return resources$daggie_release(module, applicationProvider.get());
  }

  public static AndroidModule_Resources$daggie_releaseFactory create(AndroidModule module,
      Provider<Application> applicationProvider) {
    return new AndroidModule_Resources$daggie_releaseFactory(module, applicationProvider);
  }

  /**
   * Unlike the Context binding, the module's return value is what comes back here. A null from the
   * module throws NullPointerException carrying the message below instead of reaching the caller.
   */
  public static Resources resources$daggie_release(AndroidModule instance, Application application) {
    return Preconditions.checkNotNull(instance.resources$daggie_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
