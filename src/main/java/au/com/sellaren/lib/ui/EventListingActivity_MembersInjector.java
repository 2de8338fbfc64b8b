/*
 * Injects an EventListingActivity, which is passed to BaseActivity_MembersInjector and so must be
 * a BaseActivity. Each injectMembers call first sets the inherited bus and auth fields through
 * that injector, then sets privacyCollectionConsent through the local static method. Every value
 * comes from the matching stored provider.
 */
package au.com.sellaren.lib.ui;

import au.com.ralnoro.bus.Bus;
import au.com.sellaren.lib.authstore.Auth;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListingActivity_MembersInjector implements MembersInjector<EventListingActivity> {
  @Override
  public void injectMembers(EventListingActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    // This is the only field the activity declares itself. The two calls above fill the fields it
    // inherits, in the same way the base injector would.
    injectPrivacyCollectionConsent(instance, privacyCollectionConsentProvider.get());
  }

  private final Provider<Bus> busProvider;

  private final Provider<Auth> authProvider;

  private final Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider;

  public EventListingActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<Auth> authProvider,
      Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider) {
    this.busProvider = busProvider;
    this.authProvider = authProvider;
    this.privacyCollectionConsentProvider = privacyCollectionConsentProvider;
  }

  public static MembersInjector<EventListingActivity> create(
      Provider<Bus> busProvider,
      Provider<Auth> authProvider,
      Provider<PrivacyCollectionConsent> privacyCollectionConsentProvider) {
    return new EventListingActivity_MembersInjector(busProvider, authProvider, privacyCollectionConsentProvider);
  }

  public static void injectPrivacyCollectionConsent(
      EventListingActivity instance, PrivacyCollectionConsent privacyCollectionConsent) {
    instance.privacyCollectionConsent = privacyCollectionConsent;
  }
}
