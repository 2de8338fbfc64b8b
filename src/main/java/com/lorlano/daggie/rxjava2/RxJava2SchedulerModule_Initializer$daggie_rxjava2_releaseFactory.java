/*
 * Builds the ordered Application initializer from RxJava2SchedulerModule, which needs three
 * Schedulers. The factory holds the module plus one Provider per scheduler. get() resolves all
 * three providers and passes their values to the static helper, which calls the module and fails
 * on a null result. The helper can also be called directly with Schedulers that are already
 * resolved.
 */
package com.lorlano.daggie.rxjava2;

import android.app.Application;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory implements Factory<Ordered<Function1<Application, Unit>>> {
  private final RxJava2SchedulerModule module;

  /**
   * The schedulers are kept as Providers rather than values, so they are looked up only when get()
   * runs, not at construction.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory(RxJava2SchedulerModule module,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  @Override
  public Ordered<Function1<Application, Unit>> get() {
    // Java evaluates arguments left to right, so the providers are asked for the io, then the
    // computation, then the main-thread Scheduler; a provider that throws stops get() before the
    // module is called.
    return initializer$daggie_rxjava2_release(module, ioSchedulerProvider.get(), computationSchedulerProvider.get(), mainThreadSchedulerProvider.get());
  }

  public static RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory create(
      RxJava2SchedulerModule module, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory(module, ioSchedulerProvider, computationSchedulerProvider, mainThreadSchedulerProvider);
  }

  public static Ordered<Function1<Application, Unit>> initializer$daggie_rxjava2_release(
      RxJava2SchedulerModule instance, Scheduler ioScheduler, Scheduler computationScheduler,
      Scheduler mainThreadScheduler) {
    return Preconditions.checkNotNull(instance.initializer$daggie_rxjava2_release(ioScheduler, computationScheduler, mainThreadScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
