/*
 * Supplies a second SharedPreferences binding, built by the module's
 * provideMapPreferences$app_sellarenRelease from a Context taken from its provider. get() goes
 * through the static proxy, so factory use and direct proxy calls share the same null check.
 */
package au.com.sellaren.lib.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SellaRenLibModule_ProvideMapPreferences$app_sellarenReleaseFactory
    implements Factory<SharedPreferences> {
  /**
   * Asks the context provider on every call and hands the module that context.
   */
  @Override
  public SharedPreferences get() {
    return provideMapPreferences$app_sellarenRelease(module, contextProvider.get());
  }

  private final SellaRenLibModule module;

  private final Provider<Context> contextProvider;

  public SellaRenLibModule_ProvideMapPreferences$app_sellarenReleaseFactory(
      SellaRenLibModule module, Provider<Context> context) {
    this.module = module;
    this.contextProvider = context;
  }

  public static SellaRenLibModule_ProvideMapPreferences$app_sellarenReleaseFactory create(
      SellaRenLibModule module, Provider<Context> context) {
    return new SellaRenLibModule_ProvideMapPreferences$app_sellarenReleaseFactory(
        module, context);
  }

  /**
   * Proxies {@link SellaRenLibModule#provideMapPreferences$app_sellarenRelease(Context)}.
   */
  public static SharedPreferences provideMapPreferences$app_sellarenRelease(
      SellaRenLibModule instance, Context context) {
    // Throws NullPointerException with the given message if the module returns null preferences.
    return Preconditions.checkNotNull(
        instance.provideMapPreferences$app_sellarenRelease(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
