/*
 * Returns a new TextLineSpanSetLeakPatch built with the provider's Context each time get() is
 * called.
 */
package au.com.ralnoro.leaks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextLineSpanSetLeakPatch_Factory implements Factory<TextLineSpanSetLeakPatch> {
  private final Provider<Context> contextProvider;

  public TextLineSpanSetLeakPatch_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TextLineSpanSetLeakPatch get() {
    // No caching or null check happens here; every get() fetches the Context again and makes a
    // separate patch.
    return new TextLineSpanSetLeakPatch(contextProvider.get());
  }

  public static TextLineSpanSetLeakPatch_Factory create(Provider<Context> contextProvider) {
    return new TextLineSpanSetLeakPatch_Factory(contextProvider);
  }
}
