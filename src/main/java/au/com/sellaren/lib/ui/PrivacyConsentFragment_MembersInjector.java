package au.com.sellaren.lib.ui;

import dagger.MembersInjector;

public final class PrivacyConsentFragment_MembersInjector implements MembersInjector<PrivacyConsentFragment> {
  /**
   * Overwrites any consent object already assigned, and no null check is made.
   */
  public static void injectPrivacyCollectionConsent(
      PrivacyConsentFragment instance, PrivacyCollectionConsent privacyCollectionConsent) {
    instance.privacyCollectionConsent = privacyCollectionConsent;
  }
}
