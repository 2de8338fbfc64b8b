/*
 * Takes a SellaRenDurationConverter from its provider and has the module turn it into an
 * initializer function. Each get() asks the provider again before calling the module, and the
 * static proxy turns a null result into an exception.
 */
package au.com.sellaren.lib.module;

import android.app.Application;

import au.com.sellaren.lib.util.SellaRenDurationConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Supplies one initializer function built by the module from a SellaRenDurationConverter.
 */
public final class SellaRenLibModule_JodaTime$app_sellarenReleaseFactory
    implements Factory<Function1<Application, Unit>> {
  /**
   * Fetches the converter first, so a converter provider that throws stops the call before the
   * module is reached.
   */
  @Override
  public Function1<Application, Unit> get() {
    return jodaTime$app_sellarenRelease(module, sellaRenDurationConverterProvider.get());
  }

  private final SellaRenLibModule module;

  /**
   * Holds the provider, not a converter, so no converter is built until get() runs.
   */
  private final Provider<SellaRenDurationConverter> sellaRenDurationConverterProvider;

  public SellaRenLibModule_JodaTime$app_sellarenReleaseFactory(
      SellaRenLibModule module,
      Provider<SellaRenDurationConverter> sellaRenDurationConverterProvider) {
    this.module = module;
    this.sellaRenDurationConverterProvider = sellaRenDurationConverterProvider;
  }

  /**
   * Equivalent to calling the constructor with the same two arguments.
   */
  public static SellaRenLibModule_JodaTime$app_sellarenReleaseFactory create(
      SellaRenLibModule module,
      Provider<SellaRenDurationConverter> sellaRenDurationConverterProvider) {
    return new SellaRenLibModule_JodaTime$app_sellarenReleaseFactory(
        module, sellaRenDurationConverterProvider);
  }

  /** Proxies {@link SellaRenLibModule#jodaTime$app_sellarenRelease(SellaRenDurationConverter)}. */
  public static Function1<Application, Unit> jodaTime$app_sellarenRelease(
      SellaRenLibModule instance, SellaRenDurationConverter sellaRenDurationConverter) {
    // Throws NullPointerException with the given message when the module returns null.
    return Preconditions.checkNotNull(
        instance.jodaTime$app_sellarenRelease(sellaRenDurationConverter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
