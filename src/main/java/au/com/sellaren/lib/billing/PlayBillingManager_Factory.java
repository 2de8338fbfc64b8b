/*
 * Dagger factory for PlayBillingManager. It keeps the Application and RxEvents providers given at
 * construction, and each get takes one value from each and builds a new manager.
 */
package au.com.sellaren.lib.billing;

import android.app.Application;

import au.com.sellaren.lib.event.RxEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayBillingManager_Factory implements Factory<PlayBillingManager> {
  private final Provider<Application> appProvider;

  private final Provider<RxEvents> rxEventsProvider;

  public PlayBillingManager_Factory(
      Provider<Application> appProvider, Provider<RxEvents> rxEventsProvider) {
    this.appProvider = appProvider;
    this.rxEventsProvider = rxEventsProvider;
  }

  @Override
  public PlayBillingManager get() {
    // Both providers are read when get runs, not at construction, so their scope decides whether
    // the Application and RxEvents are shared.
    return new PlayBillingManager(appProvider.get(), rxEventsProvider.get());
  }

  public static PlayBillingManager_Factory create(
      Provider<Application> appProvider, Provider<RxEvents> rxEventsProvider) {
    return new PlayBillingManager_Factory(appProvider, rxEventsProvider);
  }
}
