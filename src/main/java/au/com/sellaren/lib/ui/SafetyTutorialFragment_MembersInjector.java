/*
 * Gives a SafetyTutorialFragment its rxEvents and bus fields. The two providers are stored at
 * construction, and injectMembers reads rxEvents first and bus second, passing each to a static
 * setter.
 */
package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.event.RxEvents;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafetyTutorialFragment_MembersInjector implements MembersInjector<SafetyTutorialFragment> {
  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<Bus> busProvider;

  public SafetyTutorialFragment_MembersInjector(Provider<RxEvents> rxEventsProvider,
      Provider<Bus> busProvider) {
    this.rxEventsProvider = rxEventsProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SafetyTutorialFragment> create(Provider<RxEvents> rxEventsProvider,
      Provider<Bus> busProvider) {
    return new SafetyTutorialFragment_MembersInjector(rxEventsProvider, busProvider);
  }

  @Override
  public void injectMembers(SafetyTutorialFragment instance) {
    injectRxEvents(instance, rxEventsProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Can also be called without the injector, for example to put a substitute RxEvents into the
   * fragment; it simply overwrites the field.
   */
  public static void injectRxEvents(SafetyTutorialFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  public static void injectBus(SafetyTutorialFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
