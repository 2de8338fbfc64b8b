/*
 * Binds SellaRenAuthApi to the SellaRenAuthServerApi from sellaRenAuthServerApiProvider. Each
 * get() takes one server API from the provider and passes it, with the stored AuthApiModule, to
 * the static helper.
 */
package au.com.ralnoro.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SellaRenAuthApi, satisfied by the SellaRenAuthServerApi instance.
 */
public final class AuthApiModule_ProvideSellaRenAuthApi$app_sellarenReleaseFactory implements Factory<SellaRenAuthApi> {
  private final AuthApiModule module;

  /**
   * Declared as SellaRenAuthServerApi, a subtype of SellaRenAuthApi, which is what lets the helper
   * return the argument directly.
   */
  private final Provider<SellaRenAuthServerApi> sellaRenAuthServerApiProvider;

  public AuthApiModule_ProvideSellaRenAuthApi$app_sellarenReleaseFactory(AuthApiModule module,
      Provider<SellaRenAuthServerApi> sellaRenAuthServerApiProvider) {
    this.module = module;
    this.sellaRenAuthServerApiProvider = sellaRenAuthServerApiProvider;
  }

  @Override
  public SellaRenAuthApi get() {
    return provideSellaRenAuthApi$app_sellarenRelease(module, sellaRenAuthServerApiProvider.get());
  }

  public static AuthApiModule_ProvideSellaRenAuthApi$app_sellarenReleaseFactory create(
      AuthApiModule module,
      Provider<SellaRenAuthServerApi> sellaRenAuthServerApiProvider) {
    return new AuthApiModule_ProvideSellaRenAuthApi$app_sellarenReleaseFactory(module, sellaRenAuthServerApiProvider);
  }

  public static SellaRenAuthApi provideSellaRenAuthApi$app_sellarenRelease(AuthApiModule instance,
      SellaRenAuthServerApi sellaRenAuthServerApi) {
    // The module method runs but its result is unused. The injected auth server API is returned as
    // the SellaRenAuthApi.
    instance.provideSellaRenAuthApi$app_sellarenRelease(sellaRenAuthServerApi);
    // Only the provider's object is null-checked. A null from the provider raises
    // NullPointerException with the message below rather than reaching consumers.
    return Preconditions.checkNotNull(sellaRenAuthServerApi, "Cannot return null from a non-@Nullable @Provides method");
  }
}
