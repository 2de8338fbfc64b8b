/*
 * Supplies a Function1<Application, Unit> by asking FlavorModule.safetyTutorialDisplay for it,
 * giving that method an RxSharedPreferences, a Bus and a Clock taken from their providers. get()
 * delegates to the static safetyTutorialDisplay method, which rejects a null result, so callers
 * never receive null from this factory.
 */
package au.com.ralnoro.inject;

import android.app.Application;

import au.com.sellaren.lib.app.Clock;
import au.com.ralnoro.bus.Bus;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlavorModule_SafetyTutorialDisplayFactory implements Factory<Function1<Application, Unit>> {
  private final FlavorModule module;

  private final Provider<RxSharedPreferences> rxPrefsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Clock> clockProvider;

  public FlavorModule_SafetyTutorialDisplayFactory(FlavorModule module,
      Provider<RxSharedPreferences> rxPrefsProvider, Provider<Bus> busProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.rxPrefsProvider = rxPrefsProvider;
    this.busProvider = busProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Each call pulls all three dependencies from their providers before calling the module, so
    // whether the same or new instances arrive depends only on how those providers were bound.
    return safetyTutorialDisplay(module, rxPrefsProvider.get(), busProvider.get(), clockProvider.get());
  }

  /**
   * Static creation hook equal to the constructor; it only stores the module and providers and
   * resolves nothing until get() runs.
   */
  public static FlavorModule_SafetyTutorialDisplayFactory create(FlavorModule module,
      Provider<RxSharedPreferences> rxPrefsProvider, Provider<Bus> busProvider,
      Provider<Clock> clockProvider) {
    return new FlavorModule_SafetyTutorialDisplayFactory(module, rxPrefsProvider, busProvider, clockProvider);
  }

  public static Function1<Application, Unit> safetyTutorialDisplay(FlavorModule instance,
      RxSharedPreferences rxPrefs, Bus bus, Clock clock) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.safetyTutorialDisplay(rxPrefs, bus, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
