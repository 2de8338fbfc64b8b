/*
 * Gives an EventDescriptionFragment its viewModel and billingManager. Each injectMembers call
 * draws one value from each stored provider and writes them through two static setters, view model
 * first.
 */
package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDescriptionFragment_MembersInjector implements MembersInjector<EventDescriptionFragment> {
  @Override
  public void injectMembers(EventDescriptionFragment instance) {
    // Whether two injections receive the same view model depends on the binding behind this
    // provider, not on anything in this class.
    injectViewModel(instance, viewModelProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  private final Provider<EventDescriptionViewModel> viewModelProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public EventDescriptionFragment_MembersInjector(
      Provider<EventDescriptionViewModel> viewModelProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<EventDescriptionFragment> create(
      Provider<EventDescriptionViewModel> viewModelProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new EventDescriptionFragment_MembersInjector(viewModelProvider, billingManagerProvider);
  }

  /**
   * Replaces the fragment's viewModel field outright, so the fragment drops whatever object it
   * held before.
   */
  public static void injectViewModel(
      EventDescriptionFragment instance, EventDescriptionViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectBillingManager(
      EventDescriptionFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
