/*
 * Constructs SellaRenServerApi from five dependencies held as providers. On each get(), the
 * Retrofit builder, OkHttpClient, Gson and URL are read immediately, in constructor order. Auth is
 * wrapped by DoubleCheck.lazy, so it is not requested until the server API first calls get() on
 * the Lazy.
 */
package au.com.ralnoro.api;

import au.com.sellaren.lib.authstore.Auth;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds a new SellaRenServerApi on each get from Retrofit, OkHttp, Gson, Auth and the API URL.
 */
public final class SellaRenServerApi_Factory implements Factory<SellaRenServerApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Kept as a provider rather than a value so that every SellaRenServerApi receives its own Lazy.
   * That Lazy asks authProvider once and returns the cached Auth after that.
   */
  private final Provider<Auth> authProvider;

  private final Provider<String> apiUrlProvider;

  public SellaRenServerApi_Factory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<Auth> authProvider, Provider<String> apiUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.authProvider = authProvider;
    this.apiUrlProvider = apiUrlProvider;
  }

  @Override
  public SellaRenServerApi get() {
    // A fresh Lazy is created per call, so two server APIs built here do not share one cached Auth
    // unless authProvider itself returns the same object.
    return new SellaRenServerApi(retrofitBuilderProvider.get(), okHttpClientProvider.get(), gsonProvider.get(), DoubleCheck.lazy(authProvider), apiUrlProvider.get());
  }

  public static SellaRenServerApi_Factory create(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<Auth> authProvider, Provider<String> apiUrlProvider) {
    return new SellaRenServerApi_Factory(retrofitBuilderProvider, okHttpClientProvider, gsonProvider, authProvider, apiUrlProvider);
  }
}
