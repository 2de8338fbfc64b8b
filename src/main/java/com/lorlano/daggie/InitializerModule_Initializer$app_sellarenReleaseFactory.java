package com.lorlano.daggie;

import android.app.Application;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InitializerModule_Initializer$app_sellarenReleaseFactory implements Factory<Function1<Application, Unit>> {
  /**
   * The three sets are passed as Lazy, so none of them is built until its get() is called. A null
   * result from the module throws NullPointerException.
   */
  public static Function1<Application, Unit> initializer$app_sellarenRelease(
      InitializerModule instance,
      Lazy<Set<Function1<Application, Unit>>> initializers,
      Lazy<Set<Ordered<Function1<Application, Unit>>>> orderedInitializers,
      Lazy<Set<Application.ActivityLifecycleCallbacks>> activityLifecycleCallbacks) {
    return Preconditions.checkNotNull(instance.initializer$app_sellarenRelease(initializers, orderedInitializers, activityLifecycleCallbacks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
