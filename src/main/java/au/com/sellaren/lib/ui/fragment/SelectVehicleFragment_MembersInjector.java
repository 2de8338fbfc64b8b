/*
 * Sets the rxEvents and bus fields of a SelectVehicleFragment. Every injectMembers call takes one
 * value from each stored provider and writes it through the matching static method.
 */
package au.com.sellaren.lib.ui.fragment;

import au.com.sellaren.lib.event.RxEvents;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectVehicleFragment_MembersInjector implements MembersInjector<SelectVehicleFragment> {
  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<Bus> busProvider;

  /**
   * Only stores the two providers. create builds the same object, so both ways of building the
   * injector behave alike.
   */
  public SelectVehicleFragment_MembersInjector(Provider<RxEvents> rxEventsProvider,
      Provider<Bus> busProvider) {
    this.rxEventsProvider = rxEventsProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SelectVehicleFragment> create(Provider<RxEvents> rxEventsProvider,
      Provider<Bus> busProvider) {
    return new SelectVehicleFragment_MembersInjector(rxEventsProvider, busProvider);
  }

  @Override
  public void injectMembers(SelectVehicleFragment instance) {
    injectRxEvents(instance, rxEventsProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRxEvents(SelectVehicleFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  /**
   * Writes the field directly, so bus must not be private in the fragment.
   */
  public static void injectBus(SelectVehicleFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
