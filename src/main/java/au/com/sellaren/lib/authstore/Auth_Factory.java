/*
 * Dagger factory that builds a new Auth on every get call, using the SellaRenAuthApi its provider
 * returns at that moment, so this class caches no instance itself.
 */
package au.com.sellaren.lib.authstore;

import au.com.ralnoro.api.SellaRenAuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Auth_Factory implements Factory<Auth> {
  private final Provider<SellaRenAuthApi> apiProvider;

  public Auth_Factory(Provider<SellaRenAuthApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Auth get() {
    return new Auth(apiProvider.get());
  }

  public static Auth_Factory create(Provider<SellaRenAuthApi> apiProvider) {
    return new Auth_Factory(apiProvider);
  }
}
