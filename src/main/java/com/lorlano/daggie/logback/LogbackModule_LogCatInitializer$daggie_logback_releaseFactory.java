/*
 * Produces an Ordered wrapper around an Application initialiser by passing a LoggerContext, a
 * Logback and a LogCatAppender to the module. The dependencies are held as providers and fetched
 * left to right on each get(). They are then handed to the static method, which calls the module
 * and null-checks its return.
 */
package com.lorlano.daggie.logback;

import android.app.Application;

import ch.qos.logback.classic.LoggerContext;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogbackModule_LogCatInitializer$daggie_logback_releaseFactory implements Factory<Ordered<Function1<Application, Unit>>> {
  private final LogbackModule module;

  private final Provider<LoggerContext> loggerContextProvider;

  private final Provider<Logback> logbackProvider;

  private final Provider<LogCatAppender> logCatAppenderProvider;

  public LogbackModule_LogCatInitializer$daggie_logback_releaseFactory(LogbackModule module, Provider<LoggerContext> loggerContextProvider,
      Provider<Logback> logbackProvider, Provider<LogCatAppender> logCatAppenderProvider) {
    this.module = module;
    this.loggerContextProvider = loggerContextProvider;
    this.logbackProvider = logbackProvider;
    this.logCatAppenderProvider = logCatAppenderProvider;
  }

  @Override
  public Ordered<Function1<Application, Unit>> get() {
    // The module is called afresh on each get(); any caching lives in the providers, not in this
    // factory.
    return logCatInitializer$daggie_logback_release(module, loggerContextProvider.get(), logbackProvider.get(), logCatAppenderProvider.get());
  }

  public static LogbackModule_LogCatInitializer$daggie_logback_releaseFactory create(LogbackModule module,
      Provider<LoggerContext> loggerContextProvider, Provider<Logback> logbackProvider,
      Provider<LogCatAppender> logCatAppenderProvider) {
    return new LogbackModule_LogCatInitializer$daggie_logback_releaseFactory(module, loggerContextProvider, logbackProvider, logCatAppenderProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException carrying the message when the module
   * returns null; a non-null Ordered value is returned unchanged, so callers never see null from
   * here.
   */
  public static Ordered<Function1<Application, Unit>> logCatInitializer$daggie_logback_release(LogbackModule instance,
      LoggerContext loggerContext, Logback logback, LogCatAppender logCatAppender) {
    return Preconditions.checkNotNull(instance.logCatInitializer$daggie_logback_release(loggerContext, logback, logCatAppender), "Cannot return null from a non-@Nullable @Provides method");
  }
}
