/*
 * Sets the only field of a PrivacyConsentFragment, privacyCollectionConsent, each time
 * injectMembers runs. The value comes from a stored provider and goes through a static setter that
 * writes the field directly.
 */
package au.com.sellaren.lib.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyConsentFragment_MembersInjector implements MembersInjector<PrivacyConsentFragment> {
  @Override
  public void injectMembers(PrivacyConsentFragment instance) {
    // Repeated injection fetches a new value from the provider and replaces the field, so the
    // fragment no longer refers to the earlier object.
    injectPrivacyCollectionConsent(instance, privacyCollectionConsentProvider.get());
  }

  private final Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider;

  public PrivacyConsentFragment_MembersInjector(
      Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider) {
    this.privacyCollectionConsentProvider = privacyCollectionConsentProvider;
  }

  public static MembersInjector<PrivacyConsentFragment> create(
      Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider) {
    return new PrivacyConsentFragment_MembersInjector(privacyCollectionConsentProvider);
  }

  public static void injectPrivacyCollectionConsent(
      PrivacyConsentFragment instance, PrivacyCollectionConsent privacyCollectionConsent) {
    instance.privacyCollectionConsent = privacyCollectionConsent;
  }
}
