/*
 * Supplies a Logback Appender for ILoggingEvent by handing a LoggerContext and a
 * LogbackExceptionFilter to FabricModule's appender method. The factory stores the module and two
 * providers. Each get() pulls fresh values from both providers, context first and then filter, and
 * passes them to the static helper. That helper calls the module and rejects a null result.
 */
package au.com.ralnoro.analytics.fabric;

import au.com.ralnoro.log.logback.LogbackExceptionFilter;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FabricModule_Appender$app_sellarenReleaseFactory implements Factory<Appender<ILoggingEvent>> {
  private final FabricModule module;

  private final Provider<LoggerContext> loggerContextProvider;

  private final Provider<LogbackExceptionFilter> exceptionFilterProvider;

  public FabricModule_Appender$app_sellarenReleaseFactory(FabricModule module,
      Provider<LoggerContext> loggerContextProvider,
      Provider<LogbackExceptionFilter> exceptionFilterProvider) {
    this.module = module;
    this.loggerContextProvider = loggerContextProvider;
    this.exceptionFilterProvider = exceptionFilterProvider;
  }

  @Override
  public Appender<ILoggingEvent> get() {
    return appender$app_sellarenRelease(module, loggerContextProvider.get(), exceptionFilterProvider.get());
  }

  public static FabricModule_Appender$app_sellarenReleaseFactory create(FabricModule module,
      Provider<LoggerContext> loggerContextProvider,
      Provider<LogbackExceptionFilter> exceptionFilterProvider) {
    return new FabricModule_Appender$app_sellarenReleaseFactory(module, loggerContextProvider, exceptionFilterProvider);
  }

  public static Appender<ILoggingEvent> appender$app_sellarenRelease(FabricModule instance,
      LoggerContext loggerContext, LogbackExceptionFilter exceptionFilter) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so callers of get() do not receive a null appender.
    return Preconditions.checkNotNull(instance.appender$app_sellarenRelease(loggerContext, exceptionFilter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
