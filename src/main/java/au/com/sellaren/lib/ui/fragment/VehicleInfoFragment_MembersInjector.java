package au.com.sellaren.lib.ui.fragment;

import au.com.sellaren.lib.event.RxEvents;

import dagger.MembersInjector;

public final class VehicleInfoFragment_MembersInjector implements MembersInjector<VehicleInfoFragment> {
  /**
   * Stores the event stream as given, with no null check.
   */
  public static void injectRxEvents(VehicleInfoFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }
}
