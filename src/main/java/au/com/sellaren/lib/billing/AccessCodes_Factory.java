/*
 * Dagger factory for AccessCodes. It keeps the API and preference providers given at construction,
 * and each get takes one value from each and passes them to a new AccessCodes.
 */
package au.com.sellaren.lib.billing;

import au.com.ralnoro.api.SellaRenApi;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessCodes_Factory implements Factory<AccessCodes> {
  private final Provider<SellaRenApi> apiProvider;

  private final Provider<RxSharedPreferences> rxPrefsProvider;

  public AccessCodes_Factory(
      Provider<SellaRenApi> apiProvider, Provider<RxSharedPreferences> rxPrefsProvider) {
    this.apiProvider = apiProvider;
    this.rxPrefsProvider = rxPrefsProvider;
  }

  @Override
  public AccessCodes get() {
    // Providers are read when get runs, not when the factory is built, so their scope decides
    // whether the API and preferences are shared.
    return new AccessCodes(apiProvider.get(), rxPrefsProvider.get());
  }

  public static AccessCodes_Factory create(
      Provider<SellaRenApi> apiProvider, Provider<RxSharedPreferences> rxPrefsProvider) {
    return new AccessCodes_Factory(apiProvider, rxPrefsProvider);
  }
}
