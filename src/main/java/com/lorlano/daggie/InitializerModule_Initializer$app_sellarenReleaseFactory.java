/*
 * Builds one Application-taking function from three injected sets: plain initializers,
 * Ordered-wrapped initializers and activity lifecycle callbacks. On each get(), each set provider
 * is wrapped in a Lazy and all three go, with the module, to the module's initializer method. A
 * null result from that method is rejected.
 */
package com.lorlano.daggie;

import android.app.Application;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InitializerModule_Initializer$app_sellarenReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final InitializerModule module;

  /**
   * Provides the plain initializer set; it is read only through the Lazy built in get().
   */
  private final Provider<Set<Function1<Application, Unit>>> initializersProvider;

  private final Provider<Set<Ordered<Function1<Application, Unit>>>> orderedInitializersProvider;

  /**
   * Provides the lifecycle callbacks set; like the two initializer providers, it is never called
   * directly by this class.
   */
  private final Provider<Set<Application.ActivityLifecycleCallbacks>> activityLifecycleCallbacksProvider;

  public InitializerModule_Initializer$app_sellarenReleaseFactory(
      InitializerModule module,
      Provider<Set<Function1<Application, Unit>>> initializersProvider,
      Provider<Set<Ordered<Function1<Application, Unit>>>> orderedInitializersProvider,
      Provider<Set<Application.ActivityLifecycleCallbacks>> activityLifecycleCallbacksProvider) {
    this.module = module;
    this.initializersProvider = initializersProvider;
    this.orderedInitializersProvider = orderedInitializersProvider;
    this.activityLifecycleCallbacksProvider = activityLifecycleCallbacksProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // DoubleCheck.lazy defers each provider call until the first Lazy.get() and returns that same
    // value on later calls, so a set is built only if the module's code asks for it. Fresh Lazy
    // wrappers are made on every get(), so that caching covers a single returned function only.
    return initializer$app_sellarenRelease(module, DoubleCheck.lazy(initializersProvider), DoubleCheck.lazy(orderedInitializersProvider), DoubleCheck.lazy(activityLifecycleCallbacksProvider));
  }

  public static InitializerModule_Initializer$app_sellarenReleaseFactory create(
      InitializerModule module,
      Provider<Set<Function1<Application, Unit>>> initializersProvider,
      Provider<Set<Ordered<Function1<Application, Unit>>>> orderedInitializersProvider,
      Provider<Set<Application.ActivityLifecycleCallbacks>> activityLifecycleCallbacksProvider) {
    return new InitializerModule_Initializer$app_sellarenReleaseFactory(module, initializersProvider, orderedInitializersProvider, activityLifecycleCallbacksProvider);
  }

  /**
   * Takes Lazy values rather than Providers, so a caller using this static method directly must do
   * the wrapping that get() does.
   */
  public static Function1<Application, Unit> initializer$app_sellarenRelease(
      InitializerModule instance,
      Lazy<Set<Function1<Application, Unit>>> initializers,
      Lazy<Set<Ordered<Function1<Application, Unit>>>> orderedInitializers,
      Lazy<Set<Application.ActivityLifecycleCallbacks>> activityLifecycleCallbacks) {
    // A null function from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.initializer$app_sellarenRelease(initializers, orderedInitializers, activityLifecycleCallbacks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
