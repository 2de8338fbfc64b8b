/*
 * Dagger factory for EventListings, which depends on RxEvents and BillingManager. Each get reads
 * both providers at that moment and builds a new EventListings.
 */
package au.com.sellaren.lib.eventstore;

import au.com.sellaren.lib.billing.BillingManager;
import au.com.sellaren.lib.event.RxEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventListings_Factory implements Factory<EventListings> {
  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public EventListings_Factory(
      Provider<RxEvents> rxEventsProvider, Provider<BillingManager> billingManagerProvider) {
    this.rxEventsProvider = rxEventsProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  @Override
  public EventListings get() {
    // BillingManager is requested by its declared type, so the concrete manager passed in depends
    // on how that binding is provided.
    return new EventListings(rxEventsProvider.get(), billingManagerProvider.get());
  }

  public static EventListings_Factory create(
      Provider<RxEvents> rxEventsProvider, Provider<BillingManager> billingManagerProvider) {
    return new EventListings_Factory(rxEventsProvider, billingManagerProvider);
  }
}
