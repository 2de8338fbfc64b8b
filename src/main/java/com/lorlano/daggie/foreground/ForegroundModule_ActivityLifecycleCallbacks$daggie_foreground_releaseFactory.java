/*
 * Exposes the foreground Tracker as an Application.ActivityLifecycleCallbacks binding. get() takes
 * a tracker from its provider, passes it through the module method, and returns that same tracker.
 */
package com.lorlano.daggie.foreground;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory implements Factory<Application.ActivityLifecycleCallbacks> {
  private final ForegroundModule module;

  private final Provider<ForegroundModule.Tracker> trackerProvider;

  public ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory(
      ForegroundModule module, Provider<ForegroundModule.Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Application.ActivityLifecycleCallbacks get() {
    // A tracker is requested from trackerProvider on each get().
    return activityLifecycleCallbacks$daggie_foreground_release(module, trackerProvider.get());
  }

  public static ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory create(
      ForegroundModule module, Provider<ForegroundModule.Tracker> trackerProvider) {
    return new ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory(module, trackerProvider);
  }

  public static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks$daggie_foreground_release(
      ForegroundModule instance, ForegroundModule.Tracker tracker) {
    // The module's return value is discarded. The binding is the tracker object itself, which
    // compiles only because Tracker is assignable to ActivityLifecycleCallbacks.
    instance.activityLifecycleCallbacks$daggie_foreground_release(tracker);
    // If the provider yielded null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
  }
}
