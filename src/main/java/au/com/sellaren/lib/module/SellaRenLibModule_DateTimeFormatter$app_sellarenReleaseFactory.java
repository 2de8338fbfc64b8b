/*
 * Supplies a DateTimeFormatter by asking the module to build one from an Android Context. get()
 * fetches the context from its provider and passes both to the static proxy, which rejects a null
 * result.
 */
package au.com.sellaren.lib.module;

import android.content.Context;

import au.com.sellaren.lib.util.DateTimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SellaRenLibModule_DateTimeFormatter$app_sellarenReleaseFactory implements Factory<DateTimeFormatter> {
  @Override
  public DateTimeFormatter get() {
    return dateTimeFormatter$app_sellarenRelease(module, contextProvider.get());
  }

  private final SellaRenLibModule module;

  private final Provider<Context> contextProvider;

  public SellaRenLibModule_DateTimeFormatter$app_sellarenReleaseFactory(
      SellaRenLibModule module, Provider<Context> context) {
    this.module = module;
    this.contextProvider = context;
  }

  /** Proxies {@link SellaRenLibModule#dateTimeFormatter$app_sellarenRelease(Context)}. */
  public static DateTimeFormatter dateTimeFormatter$app_sellarenRelease(
      SellaRenLibModule instance, Context context) {
    // Throws NullPointerException with the given message if the module returns null, so callers
    // never receive a null formatter.
    return Preconditions.checkNotNull(
        instance.dateTimeFormatter$app_sellarenRelease(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
