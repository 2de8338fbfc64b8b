/*
 * Creates a Logback by giving the module an Android Context, a LoggerContext and a LogbackConfig.
 * Each get() resolves the three providers in argument order and forwards them to the static
 * helper, which calls the module and refuses a null result.
 */
package com.lorlano.daggie.logback;

import android.content.Context;

import ch.qos.logback.classic.LoggerContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogbackModule_Logback$daggie_logback_releaseFactory implements Factory<Logback> {
  private final LogbackModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoggerContext> loggerContextProvider;

  private final Provider<LogbackConfig> configProvider;

  public LogbackModule_Logback$daggie_logback_releaseFactory(LogbackModule module, Provider<Context> contextProvider,
      Provider<LoggerContext> loggerContextProvider, Provider<LogbackConfig> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerContextProvider = loggerContextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Logback get() {
    // No instance is kept here, so every get() yields whatever the module builds for that call.
    return logback$daggie_logback_release(module, contextProvider.get(), loggerContextProvider.get(), configProvider.get());
  }

  public static LogbackModule_Logback$daggie_logback_releaseFactory create(LogbackModule module, Provider<Context> contextProvider,
      Provider<LoggerContext> loggerContextProvider, Provider<LogbackConfig> configProvider) {
    return new LogbackModule_Logback$daggie_logback_releaseFactory(module, contextProvider, loggerContextProvider, configProvider);
  }

  /**
   * Usable without a factory when the three values are already in hand; a null return from the
   * module raises NullPointerException with the stated message.
   */
  public static Logback logback$daggie_logback_release(LogbackModule instance, Context context, LoggerContext loggerContext,
      LogbackConfig config) {
    return Preconditions.checkNotNull(instance.logback$daggie_logback_release(context, loggerContext, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
