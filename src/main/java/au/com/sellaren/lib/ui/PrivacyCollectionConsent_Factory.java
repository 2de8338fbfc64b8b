/*
 * Creates PrivacyCollectionConsent objects backed by RxSharedPreferences. Each get() fetches the
 * preferences from the stored provider and calls the constructor again, so any sharing of one
 * instance must come from outside this factory.
 */
package au.com.sellaren.lib.ui;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyCollectionConsent_Factory implements Factory<PrivacyCollectionConsent> {
  private final Provider<RxSharedPreferences> rxPrefsProvider;

  public PrivacyCollectionConsent_Factory(Provider<RxSharedPreferences> rxPrefsProvider) {
    this.rxPrefsProvider = rxPrefsProvider;
  }

  @Override
  public PrivacyCollectionConsent get() {
    return new PrivacyCollectionConsent(rxPrefsProvider.get());
  }

  public static PrivacyCollectionConsent_Factory create(
      Provider<RxSharedPreferences> rxPrefsProvider) {
    return new PrivacyCollectionConsent_Factory(rxPrefsProvider);
  }
}
