/*
 * Supplies the main-thread Scheduler of RxJava2SchedulerModule through Dagger's Factory interface;
 * create() builds an instance around a module, and get() forwards to the static helper.
 */
package com.lorlano.daggie.rxjava2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory implements Factory<Scheduler> {
  private final RxJava2SchedulerModule module;

  public RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory(
      RxJava2SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return mainThreadScheduler$daggie_rxjava2_release(module);
  }

  public static RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory create(
      RxJava2SchedulerModule module) {
    return new RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory(module);
  }

  public static Scheduler mainThreadScheduler$daggie_rxjava2_release(RxJava2SchedulerModule instance) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // code that asked for the Scheduler.
    return Preconditions.checkNotNull(instance.mainThreadScheduler$daggie_rxjava2_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
