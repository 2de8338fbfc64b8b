/*
 * Supplies a BillingManager for ProductionModule by taking a PlayBillingManager from its provider
 * on each get() and routing it through the static provideBillingManager$app_sellarenRelease
 * method.
 */
package au.com.ralnoro.inject;

import au.com.sellaren.lib.billing.BillingManager;
import au.com.sellaren.lib.billing.PlayBillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductionModule_ProvideBillingManager$app_sellarenReleaseFactory implements Factory<BillingManager> {
  private final ProductionModule module;

  private final Provider<PlayBillingManager> playBillingManagerProvider;

  public ProductionModule_ProvideBillingManager$app_sellarenReleaseFactory(
      ProductionModule module, Provider<PlayBillingManager> playBillingManagerProvider) {
    this.module = module;
    this.playBillingManagerProvider = playBillingManagerProvider;
  }

  @Override
  public BillingManager get() {
    // The provider is queried every time get() runs, so the result is shared only if that provider
    // itself returns a shared instance.
    return provideBillingManager$app_sellarenRelease(module, playBillingManagerProvider.get());
  }

  public static ProductionModule_ProvideBillingManager$app_sellarenReleaseFactory create(
      ProductionModule module, Provider<PlayBillingManager> playBillingManagerProvider) {
    return new ProductionModule_ProvideBillingManager$app_sellarenReleaseFactory(module, playBillingManagerProvider);
  }

  public static BillingManager provideBillingManager$app_sellarenRelease(ProductionModule instance,
      PlayBillingManager playBillingManager) {
    // The module method runs but its return value is discarded; what comes back is the
    // PlayBillingManager argument itself, so the BillingManager handed out is exactly that object.
    instance.provideBillingManager$app_sellarenRelease(playBillingManager);
    // The null check therefore guards the provider's PlayBillingManager, not anything the module
    // produced.
    return Preconditions.checkNotNull(playBillingManager, "Cannot return null from a non-@Nullable @Provides method");
  }
}
