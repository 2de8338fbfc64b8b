/*
 * Builds a new ImmServedViewLeakPatch on each get() by calling its constructor with the provider's
 * Context, with no module method in between.
 */
package au.com.ralnoro.leaks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImmServedViewLeakPatch_Factory implements Factory<ImmServedViewLeakPatch> {
  private final Provider<Context> contextProvider;

  public ImmServedViewLeakPatch_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImmServedViewLeakPatch get() {
    // No null check here, unlike module-backed factories; the Context goes to the constructor
    // exactly as the provider returns it.
    return new ImmServedViewLeakPatch(contextProvider.get());
  }

  public static ImmServedViewLeakPatch_Factory create(Provider<Context> contextProvider) {
    return new ImmServedViewLeakPatch_Factory(contextProvider);
  }
}
