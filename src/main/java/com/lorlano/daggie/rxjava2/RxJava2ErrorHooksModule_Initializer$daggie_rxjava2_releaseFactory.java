/*
 * Adapts one provider method of RxJava2ErrorHooksModule to Dagger's Factory interface, so the
 * graph can obtain an ordered Application initializer. get() forwards to the static helper, which
 * calls the module and rejects a null result.
 */
package com.lorlano.daggie.rxjava2;

import android.app.Application;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory implements Factory<Ordered<Function1<Application, Unit>>> {
  private final RxJava2ErrorHooksModule module;

  public RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory(RxJava2ErrorHooksModule module) {
    this.module = module;
  }

  @Override
  public Ordered<Function1<Application, Unit>> get() {
    return initializer$daggie_rxjava2_release(module);
  }

  public static RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory create(RxJava2ErrorHooksModule module) {
    return new RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory(module);
  }

  public static Ordered<Function1<Application, Unit>> initializer$daggie_rxjava2_release(RxJava2ErrorHooksModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.initializer$daggie_rxjava2_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
