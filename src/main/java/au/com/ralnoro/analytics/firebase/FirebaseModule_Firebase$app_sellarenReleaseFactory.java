/*
 * Supplies an Application-to-Unit function from FirebaseModule, built with a FirebaseAnalytics
 * instance. get() draws that instance from firebaseAnalyticsProvider on each call and routes it
 * through the static helper, where the module's firebase method turns it into the function.
 */
package au.com.ralnoro.analytics.firebase;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FirebaseModule_Firebase$app_sellarenReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final FirebaseModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseModule_Firebase$app_sellarenReleaseFactory(FirebaseModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    return firebase$app_sellarenRelease(module, firebaseAnalyticsProvider.get());
  }

  public static FirebaseModule_Firebase$app_sellarenReleaseFactory create(FirebaseModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseModule_Firebase$app_sellarenReleaseFactory(module, firebaseAnalyticsProvider);
  }

  /**
   * Static, so a caller holding the module and a FirebaseAnalytics can get the same checked result
   * without a factory object. A null from the module throws NullPointerException with the message
   * below.
   */
  public static Function1<Application, Unit> firebase$app_sellarenRelease(FirebaseModule instance,
      FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNull(instance.firebase$app_sellarenRelease(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
