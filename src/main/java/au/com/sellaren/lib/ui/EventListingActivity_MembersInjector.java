package au.com.sellaren.lib.ui;

import dagger.MembersInjector;

public final class EventListingActivity_MembersInjector implements MembersInjector<EventListingActivity> {
  /**
   * The same consent type is also injected into the splash activity and consent fragment.
   */
  public static void injectPrivacyCollectionConsent(
      EventListingActivity instance, PrivacyCollectionConsent privacyCollectionConsent) {
    instance.privacyCollectionConsent = privacyCollectionConsent;
  }
}
