/*
 * Supplies an initializer function wrapped in an Ordered value, taken straight from the module
 * with no other dependencies. get() forwards to the static proxy, which checks the result for
 * null.
 */
package au.com.sellaren.lib.module;

import android.app.Application;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SellaRenLibModule_JodaTimeInitializer$app_sellarenReleaseFactory
    implements Factory<Ordered<Function1<Application, Unit>>> {
  @Override
  public Ordered<Function1<Application, Unit>> get() {
    return jodaTimeInitializer$app_sellarenRelease(module);
  }

  private final SellaRenLibModule module;

  public SellaRenLibModule_JodaTimeInitializer$app_sellarenReleaseFactory(
      SellaRenLibModule module) {
    this.module = module;
  }

  public static SellaRenLibModule_JodaTimeInitializer$app_sellarenReleaseFactory create(
      SellaRenLibModule module) {
    // Builds a new factory per call; repeated calls with one module all share that module.
    return new SellaRenLibModule_JodaTimeInitializer$app_sellarenReleaseFactory(module);
  }

  /** Proxies {@link SellaRenLibModule#jodaTimeInitializer$app_sellarenRelease()}. */
  public static Ordered<Function1<Application, Unit>> jodaTimeInitializer$app_sellarenRelease(
      SellaRenLibModule instance) {
    // A null result from the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        instance.jodaTimeInitializer$app_sellarenRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
