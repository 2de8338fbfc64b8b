package au.com.sellaren.lib.ui.fragment;

import au.com.sellaren.lib.event.RxEvents;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

/**
 * Both fields are assigned directly, so they must remain visible from this package.
 */
public final class SelectVehicleFragment_MembersInjector implements MembersInjector<SelectVehicleFragment> {
  public static void injectRxEvents(SelectVehicleFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  public static void injectBus(SelectVehicleFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
