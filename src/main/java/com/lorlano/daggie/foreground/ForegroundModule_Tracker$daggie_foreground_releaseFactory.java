/*
 * Supplies the foreground Tracker straight from the module, with no dependencies of its own.
 */
package com.lorlano.daggie.foreground;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForegroundModule_Tracker$daggie_foreground_releaseFactory implements Factory<ForegroundModule.Tracker> {
  private final ForegroundModule module;

  public ForegroundModule_Tracker$daggie_foreground_releaseFactory(ForegroundModule module) {
    this.module = module;
  }

  @Override
  public ForegroundModule.Tracker get() {
    // Nothing is cached here: every get() calls the module again. Sharing one tracker between its
    // users therefore relies on the caller or on the module.
    return tracker$daggie_foreground_release(module);
  }

  public static ForegroundModule_Tracker$daggie_foreground_releaseFactory create(
      ForegroundModule module) {
    return new ForegroundModule_Tracker$daggie_foreground_releaseFactory(module);
  }

  public static ForegroundModule.Tracker tracker$daggie_foreground_release(ForegroundModule instance) {
    // A null tracker from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.tracker$daggie_foreground_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
