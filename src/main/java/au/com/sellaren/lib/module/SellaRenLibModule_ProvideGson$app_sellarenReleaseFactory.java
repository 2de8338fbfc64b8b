/*
 * Supplies a Gson instance straight from the module, whose method takes no arguments; get()
 * forwards to the static proxy.
 */
package au.com.sellaren.lib.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellaRenLibModule_ProvideGson$app_sellarenReleaseFactory
    implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson$app_sellarenRelease(module);
  }

  private final SellaRenLibModule module;

  public SellaRenLibModule_ProvideGson$app_sellarenReleaseFactory(
      SellaRenLibModule module) {
    this.module = module;
  }

  /**
   * Returns a new factory around the given module on each call.
   */
  public static SellaRenLibModule_ProvideGson$app_sellarenReleaseFactory create(SellaRenLibModule module) {
    return new SellaRenLibModule_ProvideGson$app_sellarenReleaseFactory(module);
  }

  /** Proxies {@link SellaRenLibModule#provideGson$app_sellarenRelease()}. */
  public static Gson provideGson$app_sellarenRelease(SellaRenLibModule instance) {
    // Throws NullPointerException with the given message if the module returns null, so callers
    // never see a null Gson.
    return Preconditions.checkNotNull(
        instance.provideGson$app_sellarenRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
