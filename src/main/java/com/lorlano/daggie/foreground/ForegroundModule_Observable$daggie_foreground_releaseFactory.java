/*
 * Supplies an Observable of Boolean that the foreground module derives from a Tracker. Each get()
 * fetches the tracker from its provider and passes it on, and a null observable throws
 * NullPointerException.
 */
package com.lorlano.daggie.foreground;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ForegroundModule_Observable$daggie_foreground_releaseFactory implements Factory<Observable<Boolean>> {
  private final ForegroundModule module;

  private final Provider<ForegroundModule.Tracker> trackerProvider;

  public ForegroundModule_Observable$daggie_foreground_releaseFactory(ForegroundModule module,
      Provider<ForegroundModule.Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Observable<Boolean> get() {
    // This observable and the lifecycle callbacks binding refer to one tracker only when
    // trackerProvider returns the same instance on every call. This factory does not enforce that.
    return observable$daggie_foreground_release(module, trackerProvider.get());
  }

  public static ForegroundModule_Observable$daggie_foreground_releaseFactory create(
      ForegroundModule module, Provider<ForegroundModule.Tracker> trackerProvider) {
    return new ForegroundModule_Observable$daggie_foreground_releaseFactory(module, trackerProvider);
  }

  public static Observable<Boolean> observable$daggie_foreground_release(ForegroundModule instance,
      ForegroundModule.Tracker tracker) {
    // Only the module's result is null-checked; the tracker is passed to the module without any
    // check.
    return Preconditions.checkNotNull(instance.observable$daggie_foreground_release(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
