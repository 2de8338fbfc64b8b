/*
 * Wraps SharedPreferences into RxSharedPreferences through the module. get() takes the plain
 * preferences from its provider and passes them to the static proxy, which calls the module and
 * rejects a null result. Which preferences are wrapped depends only on what the injected provider
 * supplies.
 */
package au.com.sellaren.lib.module;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SellaRenLibModule_ProvideAppRxPreferences$app_sellarenReleaseFactory
    implements Factory<RxSharedPreferences> {
  @Override
  public RxSharedPreferences get() {
    return provideAppRxPreferences$app_sellarenRelease(module, prefsProvider.get());
  }

  private final SellaRenLibModule module;

  /**
   * Supplies the plain preferences to be wrapped; asked once per get() call.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public SellaRenLibModule_ProvideAppRxPreferences$app_sellarenReleaseFactory(
      SellaRenLibModule module, Provider<SharedPreferences> prefs) {
    this.module = module;
    this.prefsProvider = prefs;
  }

  public static SellaRenLibModule_ProvideAppRxPreferences$app_sellarenReleaseFactory create(
      SellaRenLibModule module, Provider<SharedPreferences> prefs) {
    return new SellaRenLibModule_ProvideAppRxPreferences$app_sellarenReleaseFactory(
        module, prefs);
  }

  /**
   * Proxies {@link SellaRenLibModule#provideAppRxPreferences$app_sellarenRelease(SharedPreferences)}.
   */
  public static RxSharedPreferences provideAppRxPreferences$app_sellarenRelease(
      SellaRenLibModule instance, SharedPreferences prefs) {
    // A null wrapper from the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.provideAppRxPreferences$app_sellarenRelease(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
