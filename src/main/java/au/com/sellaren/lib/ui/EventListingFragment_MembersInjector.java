/*
 * Wires an EventListingFragment with event listings, a SellaRenApi client, the Errors object and
 * the bus. The constructor keeps four providers. injectMembers asks each of them once, in that
 * order, and stores every result through a static setter that does a single field write.
 */
package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.eventstore.EventListings;
import au.com.ralnoro.api.SellaRenApi;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListingFragment_MembersInjector implements MembersInjector<EventListingFragment> {
  @Override
  public void injectMembers(EventListingFragment instance) {
    // The four providers are independent of one another. The fragment can count on a field being
    // set only if injection ran to the end without an exception.
    injectEventListings(instance, eventListingsProvider.get());
    injectApi(instance, apiProvider.get());
    injectErrors(instance, errorsProvider.get());
    injectBus(instance, busProvider.get());
  }

  private final Provider<EventListings> eventListingsProvider;

  private final Provider<SellaRenApi> apiProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<Bus> busProvider;

  public EventListingFragment_MembersInjector(
      Provider<EventListings> eventListingsProvider,
      Provider<SellaRenApi> apiProvider,
      Provider<Errors> errorsProvider,
      Provider<Bus> busProvider) {
    this.eventListingsProvider = eventListingsProvider;
    this.apiProvider = apiProvider;
    this.errorsProvider = errorsProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<EventListingFragment> create(
      Provider<EventListings> eventListingsProvider,
      Provider<SellaRenApi> apiProvider,
      Provider<Errors> errorsProvider,
      Provider<Bus> busProvider) {
    return new EventListingFragment_MembersInjector(eventListingsProvider, apiProvider, errorsProvider, busProvider);
  }

  public static void injectEventListings(
      EventListingFragment instance, EventListings eventListings) {
    instance.eventListings = eventListings;
  }

  /**
   * Assigns the api field directly; a null from the provider would be stored without complaint.
   */
  public static void injectApi(EventListingFragment instance, SellaRenApi api) {
    instance.api = api;
  }

  public static void injectErrors(EventListingFragment instance, Errors errors) {
    instance.errors = errors;
  }

  public static void injectBus(EventListingFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
