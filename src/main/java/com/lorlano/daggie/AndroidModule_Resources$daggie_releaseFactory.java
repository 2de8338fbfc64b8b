package com.lorlano.daggie;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_Resources$daggie_releaseFactory implements Factory<Resources> {
  /**
   * Throws NullPointerException with this message if the module returns null for the Resources.
   */
  public static Resources resources$daggie_release(AndroidModule instance, Application application) {
    return Preconditions.checkNotNull(instance.resources$daggie_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
