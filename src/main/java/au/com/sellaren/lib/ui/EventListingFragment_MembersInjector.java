package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.eventstore.EventListings;
import au.com.ralnoro.api.SellaRenApi;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

/**
 * Four unrelated field writes, none validating its argument, so a null passed in reaches the
 * fragment unchanged.
 */
public final class EventListingFragment_MembersInjector implements MembersInjector<EventListingFragment> {
  public static void injectEventListings(
      EventListingFragment instance, EventListings eventListings) {
    instance.eventListings = eventListings;
  }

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
