/*
 * Dagger factory for the app's Retrofit.Builder. On each call, get() pulls a Scheduler, an
 * OkHttpClient and a Gson from their providers and passes them to RetrofitModule's builder method.
 */
package au.com.ralnoro.retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitModule_Builder$app_sellarenReleaseFactory implements Factory<Retrofit.Builder> {
  private final RetrofitModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitModule_Builder$app_sellarenReleaseFactory(RetrofitModule module,
      Provider<Scheduler> schedulerProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Nothing is cached here: each get() reads all three providers again, so any scoping comes
    // from the providers themselves.
    return builder$app_sellarenRelease(module, schedulerProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static RetrofitModule_Builder$app_sellarenReleaseFactory create(RetrofitModule module,
      Provider<Scheduler> schedulerProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitModule_Builder$app_sellarenReleaseFactory(module, schedulerProvider, okHttpClientProvider, gsonProvider);
  }

  /**
   * This static form lets callers run the module method without a factory instance.
   */
  public static Retrofit.Builder builder$app_sellarenRelease(RetrofitModule instance,
      Scheduler scheduler, OkHttpClient okHttpClient, Gson gson) {
    // A null from the module method throws a NullPointerException with this message, so it is
    // never returned to callers.
    return Preconditions.checkNotNull(instance.builder$app_sellarenRelease(scheduler, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
