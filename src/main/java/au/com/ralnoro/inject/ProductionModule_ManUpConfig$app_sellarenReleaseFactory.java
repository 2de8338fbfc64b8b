/*
 * Produces the ManUpConfig returned by ProductionModule.manUpConfig$app_sellarenRelease; that
 * method takes no arguments, so the module instance is the factory's only state.
 */
package au.com.ralnoro.inject;

import com.lorlano.daggie.manup.ManUpConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductionModule_ManUpConfig$app_sellarenReleaseFactory implements Factory<ManUpConfig> {
  private final ProductionModule module;

  public ProductionModule_ManUpConfig$app_sellarenReleaseFactory(ProductionModule module) {
    this.module = module;
  }

  @Override
  public ManUpConfig get() {
    return manUpConfig$app_sellarenRelease(module);
  }

  public static ProductionModule_ManUpConfig$app_sellarenReleaseFactory create(
      ProductionModule module) {
    return new ProductionModule_ManUpConfig$app_sellarenReleaseFactory(module);
  }

  public static ManUpConfig manUpConfig$app_sellarenRelease(ProductionModule instance) {
    // Each call asks the module again, and a null result raises NullPointerException with the
    // given message rather than being returned.
    return Preconditions.checkNotNull(instance.manUpConfig$app_sellarenRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
