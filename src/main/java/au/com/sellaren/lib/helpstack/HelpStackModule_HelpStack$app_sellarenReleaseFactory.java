/*
 * Dagger factory for the HSHelpStack that HelpStackModule provides. Each get fetches a Context
 * from its provider and hands it to the module's helpStack$app_sellarenRelease. If that returns
 * null, it throws a NullPointerException.
 */
package au.com.sellaren.lib.helpstack;

import android.content.Context;

import com.tenmiles.helpstack.HSHelpStack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpStackModule_HelpStack$app_sellarenReleaseFactory
    implements Factory<HSHelpStack> {
  private final HelpStackModule module;
  private final Provider<Context> contextProvider;

  public HelpStackModule_HelpStack$app_sellarenReleaseFactory(
      HelpStackModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HSHelpStack get() {
    // The Context is fetched and the module method runs on every call, so any reuse of one
    // HSHelpStack has to come from the module or scope.
    return Preconditions.checkNotNull(
        module.helpStack$app_sellarenRelease(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelpStackModule_HelpStack$app_sellarenReleaseFactory create(
      HelpStackModule module, Provider<Context> contextProvider) {
    return new HelpStackModule_HelpStack$app_sellarenReleaseFactory(module, contextProvider);
  }

  /**
   * Static variant for callers that already hold the module and a Context; it skips the provider
   * but keeps the null check.
   */
  public static HSHelpStack helpStack$app_sellarenRelease(
      HelpStackModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.helpStack$app_sellarenRelease(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
