/*
 * Supplies SharedPreferences by passing a Context from its provider to the module. The static
 * proxy makes the module call and rejects null, and get() goes through that proxy, so the null
 * check applies both to factory use and to direct proxy calls.
 */
package au.com.sellaren.lib.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SellaRenLibModule_ProvideAppPreferences$app_sellarenReleaseFactory
    implements Factory<SharedPreferences> {
  /**
   * Asks the context provider on every call and hands the module that context.
   */
  @Override
  public SharedPreferences get() {
    return provideAppPreferences$app_sellarenRelease(module, contextProvider.get());
  }

  private final SellaRenLibModule module;

  private final Provider<Context> contextProvider;

  public SellaRenLibModule_ProvideAppPreferences$app_sellarenReleaseFactory(
      SellaRenLibModule module, Provider<Context> context) {
    this.module = module;
    this.contextProvider = context;
  }

  public static SellaRenLibModule_ProvideAppPreferences$app_sellarenReleaseFactory create(
      SellaRenLibModule module, Provider<Context> context) {
    return new SellaRenLibModule_ProvideAppPreferences$app_sellarenReleaseFactory(
        module, context);
  }

  /**
   * Proxies {@link SellaRenLibModule#provideAppPreferences$app_sellarenRelease(Context)}.
   */
  public static SharedPreferences provideAppPreferences$app_sellarenRelease(
      SellaRenLibModule instance, Context context) {
    // Throws NullPointerException with the given message if the module returns null preferences.
    return Preconditions.checkNotNull(
        instance.provideAppPreferences$app_sellarenRelease(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
