/*
 * Constructs a fresh LenovoSystemSensorManagerLeakPatch from the provider's Context on every
 * get(), without a module method or null check.
 */
package au.com.ralnoro.leaks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LenovoSystemSensorManagerLeakPatch_Factory implements Factory<LenovoSystemSensorManagerLeakPatch> {
  private final Provider<Context> contextProvider;

  public LenovoSystemSensorManagerLeakPatch_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LenovoSystemSensorManagerLeakPatch get() {
    // Each call makes a separate instance, and the Context is fetched again each time and passed
    // straight to the constructor.
    return new LenovoSystemSensorManagerLeakPatch(contextProvider.get());
  }

  public static LenovoSystemSensorManagerLeakPatch_Factory create(
      Provider<Context> contextProvider) {
    return new LenovoSystemSensorManagerLeakPatch_Factory(contextProvider);
  }
}
