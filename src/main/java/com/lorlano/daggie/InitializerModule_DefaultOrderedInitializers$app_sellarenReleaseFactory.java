/*
 * Supplies the initializer module's default set of Ordered-wrapped functions that each take an
 * Application. It has no dependencies besides the module.
 */
package com.lorlano.daggie;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InitializerModule_DefaultOrderedInitializers$app_sellarenReleaseFactory implements Factory<Set<Ordered<Function1<Application, Unit>>>> {
  private final InitializerModule module;

  public InitializerModule_DefaultOrderedInitializers$app_sellarenReleaseFactory(
      InitializerModule module) {
    this.module = module;
  }

  @Override
  public Set<Ordered<Function1<Application, Unit>>> get() {
    // Each get() calls the module again. Any ordering is left to the Ordered wrappers and to
    // whoever consumes the set.
    return defaultOrderedInitializers$app_sellarenRelease(module);
  }

  public static InitializerModule_DefaultOrderedInitializers$app_sellarenReleaseFactory create(
      InitializerModule module) {
    return new InitializerModule_DefaultOrderedInitializers$app_sellarenReleaseFactory(module);
  }

  public static Set<Ordered<Function1<Application, Unit>>> defaultOrderedInitializers$app_sellarenRelease(
      InitializerModule instance) {
    // A null set throws NullPointerException with this message. An empty set is allowed through
    // unchanged.
    return Preconditions.checkNotNull(instance.defaultOrderedInitializers$app_sellarenRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
