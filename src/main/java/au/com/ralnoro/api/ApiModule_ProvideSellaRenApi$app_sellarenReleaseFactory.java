/*
 * Binds SellaRenApi to a SellaRenServerApi drawn from sellaRenServerApiProvider. get() fetches one
 * server API per call and hands it, with the stored ApiModule, to the static helper. Whether
 * instances repeat across calls is decided by that provider.
 */
package au.com.ralnoro.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SellaRenApi, satisfied by the SellaRenServerApi instance.
 */
public final class ApiModule_ProvideSellaRenApi$app_sellarenReleaseFactory implements Factory<SellaRenApi> {
  private final ApiModule module;

  /**
   * Its declared type is SellaRenServerApi, a SellaRenApi subtype, which lets the helper return it
   * without a cast.
   */
  private final Provider<SellaRenServerApi> sellaRenServerApiProvider;

  public ApiModule_ProvideSellaRenApi$app_sellarenReleaseFactory(ApiModule module,
      Provider<SellaRenServerApi> sellaRenServerApiProvider) {
    this.module = module;
    this.sellaRenServerApiProvider = sellaRenServerApiProvider;
  }

  @Override
  public SellaRenApi get() {
    return provideSellaRenApi$app_sellarenRelease(module, sellaRenServerApiProvider.get());
  }

  public static ApiModule_ProvideSellaRenApi$app_sellarenReleaseFactory create(ApiModule module,
      Provider<SellaRenServerApi> sellaRenServerApiProvider) {
    return new ApiModule_ProvideSellaRenApi$app_sellarenReleaseFactory(module, sellaRenServerApiProvider);
  }

  public static SellaRenApi provideSellaRenApi$app_sellarenRelease(ApiModule instance,
      SellaRenServerApi sellaRenServerApi) {
    // The module call's return is ignored. The server API instance passed in becomes the
    // SellaRenApi.
    instance.provideSellaRenApi$app_sellarenRelease(sellaRenServerApi);
    // The null check applies to the provider's object, not to anything the module produced, so a
    // null SellaRenServerApi throws NullPointerException here.
    return Preconditions.checkNotNull(sellaRenServerApi, "Cannot return null from a non-@Nullable @Provides method");
  }
}
