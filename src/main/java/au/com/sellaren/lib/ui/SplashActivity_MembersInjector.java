package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.event.RxEvents;

import dagger.MembersInjector;

/**
 * Each setter writes one field, and either may run first since neither reads the other.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  public static void injectPrivacyCollectionConsent(
      SplashActivity instance, PrivacyCollectionConsent privacyCollectionConsent) {
    instance.privacyCollectionConsent = privacyCollectionConsent;
  }

  public static void injectRxEvents(SplashActivity instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }
}
