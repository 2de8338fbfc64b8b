package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.billing.BillingManager;

import dagger.MembersInjector;

public final class EventDescriptionFragment_MembersInjector implements MembersInjector<EventDescriptionFragment> {
  /**
   * The view model arrives already built, and this setter neither creates nor configures it.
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
