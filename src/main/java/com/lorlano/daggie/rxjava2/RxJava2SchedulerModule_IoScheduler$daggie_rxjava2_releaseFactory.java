/*
 * Wraps the io Scheduler method of RxJava2SchedulerModule as a Dagger Factory, so the graph can
 * request it through get(), or the static helper can be called with a module directly.
 */
package com.lorlano.daggie.rxjava2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory implements Factory<Scheduler> {
  private final RxJava2SchedulerModule module;

  public RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory(RxJava2SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return ioScheduler$daggie_rxjava2_release(module);
  }

  public static RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory create(
      RxJava2SchedulerModule module) {
    return new RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory(module);
  }

  public static Scheduler ioScheduler$daggie_rxjava2_release(RxJava2SchedulerModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.ioScheduler$daggie_rxjava2_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
