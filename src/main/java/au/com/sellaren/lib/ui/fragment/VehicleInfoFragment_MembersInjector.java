/*
 * Puts an RxEvents into a VehicleInfoFragment. The constructor or create stores a single provider,
 * and each injectMembers call fetches a value from it and assigns it to the rxEvents field through
 * the static injectRxEvents.
 */
package au.com.sellaren.lib.ui.fragment;

import au.com.sellaren.lib.event.RxEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleInfoFragment_MembersInjector implements MembersInjector<VehicleInfoFragment> {
  private final Provider<RxEvents> rxEventsProvider;

  public VehicleInfoFragment_MembersInjector(Provider<RxEvents> rxEventsProvider) {
    this.rxEventsProvider = rxEventsProvider;
  }

  public static MembersInjector<VehicleInfoFragment> create(Provider<RxEvents> rxEventsProvider) {
    return new VehicleInfoFragment_MembersInjector(rxEventsProvider);
  }

  @Override
  public void injectMembers(VehicleInfoFragment instance) {
    injectRxEvents(instance, rxEventsProvider.get());
  }

  public static void injectRxEvents(VehicleInfoFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }
}
