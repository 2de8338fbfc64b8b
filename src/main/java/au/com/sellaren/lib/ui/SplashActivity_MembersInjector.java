/*
 * Injects a SplashActivity with privacyCollectionConsent and rxEvents. Unlike the
 * EventListingActivity and MainActivity injectors, it calls no BaseActivity setters, so no bus or
 * auth field is written here. Each injectMembers call reads both providers, consent first, and
 * writes the values through two static setters.
 */
package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.event.RxEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  @Override
  public void injectMembers(SplashActivity instance) {
    // Consent is assigned before rxEvents, so an exception while getting it leaves rxEvents unset
    // for this call.
    injectPrivacyCollectionConsent(instance, privacyCollectionConsentProvider.get());
    injectRxEvents(instance, rxEventsProvider.get());
  }

  private final Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider;

  private final Provider<RxEvents> rxEventsProvider;

  public SplashActivity_MembersInjector(
      Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider,
      Provider<RxEvents> rxEventsProvider) {
    this.privacyCollectionConsentProvider = privacyCollectionConsentProvider;
    this.rxEventsProvider = rxEventsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider,
      Provider<RxEvents> rxEventsProvider) {
    return new SplashActivity_MembersInjector(privacyCollectionConsentProvider, rxEventsProvider);
  }

  public static void injectPrivacyCollectionConsent(
      SplashActivity instance, PrivacyCollectionConsent privacyCollectionConsent) {
    instance.privacyCollectionConsent = privacyCollectionConsent;
  }

  public static void injectRxEvents(SplashActivity instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }
}
