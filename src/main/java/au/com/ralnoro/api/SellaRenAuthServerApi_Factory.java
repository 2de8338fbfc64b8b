/*
 * Constructs SellaRenAuthServerApi from a Retrofit.Builder and a String URL, both pulled from
 * their providers on each get(). The builder goes to the constructor as received, so whether calls
 * share one builder depends on retrofitBuilderProvider.
 */
package au.com.ralnoro.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a new SellaRenAuthServerApi on each get from a Retrofit builder and the API URL.
 */
public final class SellaRenAuthServerApi_Factory implements Factory<SellaRenAuthServerApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<String> apiUrlProvider;

  public SellaRenAuthServerApi_Factory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> apiUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.apiUrlProvider = apiUrlProvider;
  }

  @Override
  public SellaRenAuthServerApi get() {
    // Arguments are fetched builder first, then URL, matching the constructor's parameter order.
    return new SellaRenAuthServerApi(retrofitBuilderProvider.get(), apiUrlProvider.get());
  }

  public static SellaRenAuthServerApi_Factory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<String> apiUrlProvider) {
    return new SellaRenAuthServerApi_Factory(retrofitBuilderProvider, apiUrlProvider);
  }
}
