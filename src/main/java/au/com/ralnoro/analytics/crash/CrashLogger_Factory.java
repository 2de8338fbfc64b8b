/*
 * Builds a new CrashLogger on each get() from a Context, a CheckPointRecorder, a
 * RollingLogCatAppender and a Clock, each fetched from its own provider at that moment. The
 * factory keeps only the providers and holds no logger state of its own. create() simply wraps the
 * constructor.
 */
package au.com.ralnoro.analytics.crash;

import android.content.Context;

import au.com.sellaren.lib.app.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashLogger_Factory implements Factory<CrashLogger> {
  private final Provider<Context> contextProvider;

  private final Provider<CheckPointRecorder> checkPointRecorderProvider;

  private final Provider<RollingLogCatAppender> rollingLogCatAppenderProvider;

  private final Provider<Clock> clockProvider;

  public CrashLogger_Factory(Provider<Context> contextProvider,
      Provider<CheckPointRecorder> checkPointRecorderProvider,
      Provider<RollingLogCatAppender> rollingLogCatAppenderProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.checkPointRecorderProvider = checkPointRecorderProvider;
    this.rollingLogCatAppenderProvider = rollingLogCatAppenderProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CrashLogger get() {
    // Providers are called in argument order. If one throws, no CrashLogger is built and the
    // exception reaches the caller.
    return new CrashLogger(contextProvider.get(), checkPointRecorderProvider.get(), rollingLogCatAppenderProvider.get(), clockProvider.get());
  }

  public static CrashLogger_Factory create(Provider<Context> contextProvider,
      Provider<CheckPointRecorder> checkPointRecorderProvider,
      Provider<RollingLogCatAppender> rollingLogCatAppenderProvider,
      Provider<Clock> clockProvider) {
    return new CrashLogger_Factory(contextProvider, checkPointRecorderProvider, rollingLogCatAppenderProvider, clockProvider);
  }
}
