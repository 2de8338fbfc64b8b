/*
 * Dagger factory for a Function1 from Application to Unit, which HelpStackModule's initializer
 * method builds from an HSHelpStack. The HSHelpStack is taken from a provider when get runs, so
 * producing the function needs the help stack to be obtainable first.
 */
package au.com.sellaren.lib.helpstack;

import android.app.Application;

import com.tenmiles.helpstack.HSHelpStack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HelpStackModule_Initializer$app_sellarenReleaseFactory
    implements Factory<Function1<Application, Unit>> {
  private final HelpStackModule module;
  /**
   * Read only inside get; constructing this factory does not touch the help stack.
   */
  private final Provider<HSHelpStack> helpStackProvider;

  public HelpStackModule_Initializer$app_sellarenReleaseFactory(
      HelpStackModule module, Provider<HSHelpStack> helpStackProvider) {
    this.module = module;
    this.helpStackProvider = helpStackProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Returns the function without applying it to any Application; the caller decides when to
    // invoke it, and only the function reference is null-checked.
    return Preconditions.checkNotNull(
        module.initializer$app_sellarenRelease(helpStackProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelpStackModule_Initializer$app_sellarenReleaseFactory create(
      HelpStackModule module, Provider<HSHelpStack> helpStackProvider) {
    return new HelpStackModule_Initializer$app_sellarenReleaseFactory(module, helpStackProvider);
  }

  /**
   * Static variant for callers that already hold the module and help stack; it applies the same
   * null check without a provider.
   */
  public static Function1<Application, Unit> initializer$app_sellarenRelease(
      HelpStackModule instance, HSHelpStack helpStack) {
    return Preconditions.checkNotNull(
        instance.initializer$app_sellarenRelease(helpStack),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
