/*
 * Supplies FirebaseAnalytics by passing an Android Context to FirebaseModule's firebaseAnalytics
 * method. Each get() reads contextProvider afresh and forwards the Context through the static
 * helper, which null-checks what the module returns.
 */
package au.com.ralnoro.analytics.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_FirebaseAnalytics$app_sellarenReleaseFactory implements Factory<FirebaseAnalytics> {
  private final FirebaseModule module;

  private final Provider<Context> contextProvider;

  public FirebaseModule_FirebaseAnalytics$app_sellarenReleaseFactory(FirebaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Nothing is cached here: two get() calls make two module calls, so a single shared instance
    // has to come from the module or from a scope around this factory.
    return firebaseAnalytics$app_sellarenRelease(module, contextProvider.get());
  }

  public static FirebaseModule_FirebaseAnalytics$app_sellarenReleaseFactory create(
      FirebaseModule module, Provider<Context> contextProvider) {
    return new FirebaseModule_FirebaseAnalytics$app_sellarenReleaseFactory(module, contextProvider);
  }

  public static FirebaseAnalytics firebaseAnalytics$app_sellarenRelease(FirebaseModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.firebaseAnalytics$app_sellarenRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
