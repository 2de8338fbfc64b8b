/*
 * Supplies the user agent String by passing a Context to ApiModule's getUserAgent method. Every
 * get() reads contextProvider and recomputes the string through the static helper, with no
 * caching.
 */
package au.com.ralnoro.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_GetUserAgent$app_sellarenReleaseFactory implements Factory<String> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_GetUserAgent$app_sellarenReleaseFactory(ApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return getUserAgent$app_sellarenRelease(module, contextProvider.get());
  }

  public static ApiModule_GetUserAgent$app_sellarenReleaseFactory create(ApiModule module,
      Provider<Context> contextProvider) {
    return new ApiModule_GetUserAgent$app_sellarenReleaseFactory(module, contextProvider);
  }

  public static String getUserAgent$app_sellarenRelease(ApiModule instance, Context context) {
    // A null user agent from the module throws NullPointerException here, so consumers of this
    // String binding can rely on a non-null value.
    return Preconditions.checkNotNull(instance.getUserAgent$app_sellarenRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
