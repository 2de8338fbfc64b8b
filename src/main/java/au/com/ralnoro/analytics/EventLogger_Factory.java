/*
 * Builds a new EventLogger on every get() from four providers: the bus, the checkpoint recorder,
 * the RxSharedPreferences wrapper and FirebaseAnalytics. Nothing is cached here, so whether
 * loggers are shared depends on how callers scope this factory. create() is a plain alternative to
 * the constructor.
 */
package au.com.ralnoro.analytics;

import au.com.ralnoro.analytics.crash.CheckPointRecorder;
import au.com.ralnoro.bus.Bus;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventLogger_Factory implements Factory<EventLogger> {
  private final Provider<Bus> busProvider;

  private final Provider<CheckPointRecorder> checkPointRecorderProvider;

  private final Provider<RxSharedPreferences> rxPrefsProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public EventLogger_Factory(Provider<Bus> busProvider,
      Provider<CheckPointRecorder> checkPointRecorderProvider,
      Provider<RxSharedPreferences> rxPrefsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.busProvider = busProvider;
    this.checkPointRecorderProvider = checkPointRecorderProvider;
    this.rxPrefsProvider = rxPrefsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public EventLogger get() {
    // Each provider is asked once per call, in constructor argument order. A provider that builds
    // fresh objects therefore yields fresh dependencies for every logger.
    return new EventLogger(busProvider.get(), checkPointRecorderProvider.get(), rxPrefsProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static EventLogger_Factory create(Provider<Bus> busProvider,
      Provider<CheckPointRecorder> checkPointRecorderProvider,
      Provider<RxSharedPreferences> rxPrefsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new EventLogger_Factory(busProvider, checkPointRecorderProvider, rxPrefsProvider, firebaseAnalyticsProvider);
  }
}
