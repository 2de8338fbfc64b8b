/*
 * Constructs a new SamsungActivityManagerLeakPatch on every get(), passing it the Context the
 * provider returns.
 */
package au.com.ralnoro.leaks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SamsungActivityManagerLeakPatch_Factory implements Factory<SamsungActivityManagerLeakPatch> {
  private final Provider<Context> contextProvider;

  public SamsungActivityManagerLeakPatch_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SamsungActivityManagerLeakPatch get() {
    // The Context is fetched per call and not checked for null, so each returned patch may hold a
    // different Context if the provider varies.
    return new SamsungActivityManagerLeakPatch(contextProvider.get());
  }

  public static SamsungActivityManagerLeakPatch_Factory create(Provider<Context> contextProvider) {
    return new SamsungActivityManagerLeakPatch_Factory(contextProvider);
  }
}
