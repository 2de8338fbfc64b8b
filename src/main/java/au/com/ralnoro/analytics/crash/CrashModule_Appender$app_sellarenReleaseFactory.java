/*
 * Supplies the logback Appender<ILoggingEvent> binding from the RollingLogCatAppender provider.
 * get() takes an appender from the provider and passes it, with the module, to the static helper.
 * The helper calls the module's appender method and returns that same appender object. The binding
 * therefore resolves to whatever instance the provider yields.
 */
package au.com.ralnoro.analytics.crash;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrashModule_Appender$app_sellarenReleaseFactory implements Factory<Appender<ILoggingEvent>> {
  private final CrashModule module;

  private final Provider<RollingLogCatAppender> rollingLogCatAppenderProvider;

  public CrashModule_Appender$app_sellarenReleaseFactory(CrashModule module,
      Provider<RollingLogCatAppender> rollingLogCatAppenderProvider) {
    this.module = module;
    this.rollingLogCatAppenderProvider = rollingLogCatAppenderProvider;
  }

  @Override
  public Appender<ILoggingEvent> get() {
    return appender$app_sellarenRelease(module, rollingLogCatAppenderProvider.get());
  }

  public static CrashModule_Appender$app_sellarenReleaseFactory create(CrashModule module,
      Provider<RollingLogCatAppender> rollingLogCatAppenderProvider) {
    return new CrashModule_Appender$app_sellarenReleaseFactory(module, rollingLogCatAppenderProvider);
  }

  public static Appender<ILoggingEvent> appender$app_sellarenRelease(CrashModule instance,
      RollingLogCatAppender rollingLogCatAppender) {
    instance.appender$app_sellarenRelease(rollingLogCatAppender);
    // The module method's return value is discarded. A null appender fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(rollingLogCatAppender, "Cannot return null from a non-@Nullable @Provides method");
  }
}
