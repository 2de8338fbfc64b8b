/*
 * Supplies the initializer module's default set of activity lifecycle callbacks. It needs only the
 * module itself.
 */
package com.lorlano.daggie;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class InitializerModule_DefaultActivityLifecycleCallbacks$app_sellarenReleaseFactory implements Factory<Set<Application.ActivityLifecycleCallbacks>> {
  private final InitializerModule module;

  public InitializerModule_DefaultActivityLifecycleCallbacks$app_sellarenReleaseFactory(
      InitializerModule module) {
    this.module = module;
  }

  @Override
  public Set<Application.ActivityLifecycleCallbacks> get() {
    // Nothing is cached: every get() calls the module again, so whether callers share one set
    // depends on what the module method returns.
    return defaultActivityLifecycleCallbacks$app_sellarenRelease(module);
  }

  public static InitializerModule_DefaultActivityLifecycleCallbacks$app_sellarenReleaseFactory create(
      InitializerModule module) {
    return new InitializerModule_DefaultActivityLifecycleCallbacks$app_sellarenReleaseFactory(module);
  }

  public static Set<Application.ActivityLifecycleCallbacks> defaultActivityLifecycleCallbacks$app_sellarenRelease(
      InitializerModule instance) {
    // A null set from the module throws NullPointerException with this message. An empty set
    // passes the check and is returned as is.
    return Preconditions.checkNotNull(instance.defaultActivityLifecycleCallbacks$app_sellarenRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
