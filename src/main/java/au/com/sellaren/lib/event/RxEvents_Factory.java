/*
 * Dagger factory that builds a new RxEvents on each get from four providers: the API, a function
 * from Integer to a Flowable of LiveUpdate, shared preferences and a Clock. The providers are
 * stored at construction and read only when get runs, so their scopes decide what is shared
 * between RxEvents instances.
 */
package au.com.sellaren.lib.event;

import au.com.sellaren.lib.app.Clock;
import au.com.sellaren.lib.model.LiveUpdate;
import au.com.ralnoro.api.SellaRenApi;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class RxEvents_Factory implements Factory<RxEvents> {
  private final Provider<SellaRenApi> apiProvider;

  /**
   * Supplies a function rather than a stream, so RxEvents receives the function itself and
   * Flowables are produced only when it is called with an Integer.
   */
  private final Provider<Function1<Integer, Flowable<LiveUpdate>>> updateFactoryProvider;

  private final Provider<RxSharedPreferences> preferencesProvider;

  private final Provider<Clock> clockProvider;

  public RxEvents_Factory(
      Provider<SellaRenApi> apiProvider,
      Provider<Function1<Integer, Flowable<LiveUpdate>>> updateFactoryProvider,
      Provider<RxSharedPreferences> preferencesProvider,
      Provider<Clock> clockProvider) {
    this.apiProvider = apiProvider;
    this.updateFactoryProvider = updateFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RxEvents get() {
    // Each provider's get runs once per call, in argument order, and the results are passed
    // straight into the constructor.
    return new RxEvents(
        apiProvider.get(),
        updateFactoryProvider.get(),
        preferencesProvider.get(),
        clockProvider.get());
  }

  public static RxEvents_Factory create(
      Provider<SellaRenApi> apiProvider,
      Provider<Function1<Integer, Flowable<LiveUpdate>>> updateFactoryProvider,
      Provider<RxSharedPreferences> preferencesProvider,
      Provider<Clock> clockProvider) {
    return new RxEvents_Factory(apiProvider, updateFactoryProvider, preferencesProvider,
        clockProvider);
  }
}
