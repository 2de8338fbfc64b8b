/*
 * Exposes the computation Scheduler of RxJava2SchedulerModule as a Dagger Factory; get() and the
 * static helper both end in one null-checked call to the module.
 */
package com.lorlano.daggie.rxjava2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory implements Factory<Scheduler> {
  private final RxJava2SchedulerModule module;

  public RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory(RxJava2SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // Nothing is cached here, so each get() calls the module method again; whether the same
    // Scheduler instance comes back depends on that method.
    return computationScheduler$daggie_rxjava2_release(module);
  }

  public static RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory create(
      RxJava2SchedulerModule module) {
    return new RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory(module);
  }

  public static Scheduler computationScheduler$daggie_rxjava2_release(RxJava2SchedulerModule instance) {
    return Preconditions.checkNotNull(instance.computationScheduler$daggie_rxjava2_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
