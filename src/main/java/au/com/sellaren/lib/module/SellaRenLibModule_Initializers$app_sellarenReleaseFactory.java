/*
 * Supplies the module's set of initializer functions, each taking the Application and returning
 * Unit. No other dependencies are needed, so get() just forwards to the static proxy.
 */
package au.com.sellaren.lib.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SellaRenLibModule_Initializers$app_sellarenReleaseFactory
    implements Factory<Set<Function1<Application, Unit>>> {
  @Override
  public Set<Function1<Application, Unit>> get() {
    return initializers$app_sellarenRelease(module);
  }

  private final SellaRenLibModule module;

  public SellaRenLibModule_Initializers$app_sellarenReleaseFactory(SellaRenLibModule module) {
    this.module = module;
  }

  /**
   * Returns a new factory on each call, bound to the given module.
   */
  public static SellaRenLibModule_Initializers$app_sellarenReleaseFactory create(SellaRenLibModule module) {
    return new SellaRenLibModule_Initializers$app_sellarenReleaseFactory(module);
  }

  /** Proxies {@link SellaRenLibModule#initializers$app_sellarenRelease()}. */
  public static Set<Function1<Application, Unit>> initializers$app_sellarenRelease(
      SellaRenLibModule instance) {
    // A null set from the module becomes a NullPointerException; an empty set passes through
    // unchanged.
    return Preconditions.checkNotNull(
        instance.initializers$app_sellarenRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
