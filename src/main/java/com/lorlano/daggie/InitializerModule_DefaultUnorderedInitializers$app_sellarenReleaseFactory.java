/*
 * Supplies the initializer module's default set of plain functions that each take an Application,
 * with no ordering wrapper. It has no other dependencies.
 */
package com.lorlano.daggie;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InitializerModule_DefaultUnorderedInitializers$app_sellarenReleaseFactory implements Factory<Set<Function1<Application, Unit>>> {
  private final InitializerModule module;

  public InitializerModule_DefaultUnorderedInitializers$app_sellarenReleaseFactory(
      InitializerModule module) {
    this.module = module;
  }

  @Override
  public Set<Function1<Application, Unit>> get() {
    // No caching happens here: the module is called afresh on every get().
    return defaultUnorderedInitializers$app_sellarenRelease(module);
  }

  public static InitializerModule_DefaultUnorderedInitializers$app_sellarenReleaseFactory create(
      InitializerModule module) {
    return new InitializerModule_DefaultUnorderedInitializers$app_sellarenReleaseFactory(module);
  }

  public static Set<Function1<Application, Unit>> defaultUnorderedInitializers$app_sellarenRelease(
      InitializerModule instance) {
    // A null set from the module throws NullPointerException with this message. An empty set is
    // returned unchanged.
    return Preconditions.checkNotNull(instance.defaultUnorderedInitializers$app_sellarenRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
