/*
 * Supplies the Logback appender that LogbackModule's rollingFileAppender$app_sellarenRelease
 * method builds from a LoggerContext and an Android Context. get() resolves both providers at call
 * time and passes them, with the module, to the static helper. The helper performs the null check,
 * so it can also be called directly with ready-made arguments.
 */
package au.com.ralnoro.log.logback;

import android.content.Context;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogbackModule_RollingFileAppender$app_sellarenReleaseFactory implements Factory<Appender<ILoggingEvent>> {
  private final LogbackModule module;

  private final Provider<LoggerContext> loggerContextProvider;

  private final Provider<Context> androidContextProvider;

  public LogbackModule_RollingFileAppender$app_sellarenReleaseFactory(LogbackModule module,
      Provider<LoggerContext> loggerContextProvider, Provider<Context> androidContextProvider) {
    this.module = module;
    this.loggerContextProvider = loggerContextProvider;
    this.androidContextProvider = androidContextProvider;
  }

  @Override
  public Appender<ILoggingEvent> get() {
    // Both providers are resolved on every call, and this factory keeps no appender between calls,
    // so whether the same appender comes back depends on the module and providers.
    return rollingFileAppender$app_sellarenRelease(module, loggerContextProvider.get(), androidContextProvider.get());
  }

  public static LogbackModule_RollingFileAppender$app_sellarenReleaseFactory create(
      LogbackModule module, Provider<LoggerContext> loggerContextProvider,
      Provider<Context> androidContextProvider) {
    return new LogbackModule_RollingFileAppender$app_sellarenReleaseFactory(module, loggerContextProvider, androidContextProvider);
  }

  public static Appender<ILoggingEvent> rollingFileAppender$app_sellarenRelease(
      LogbackModule instance, LoggerContext loggerContext, Context androidContext) {
    // A null appender from the module ends in a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.rollingFileAppender$app_sellarenRelease(loggerContext, androidContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
