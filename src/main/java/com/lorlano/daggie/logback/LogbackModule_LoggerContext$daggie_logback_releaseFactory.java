/*
 * Wraps the module's no-argument LoggerContext method as a Factory, so each get() calls the module
 * once and returns its non-null result.
 */
package com.lorlano.daggie.logback;

import ch.qos.logback.classic.LoggerContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogbackModule_LoggerContext$daggie_logback_releaseFactory implements Factory<LoggerContext> {
  private final LogbackModule module;

  public LogbackModule_LoggerContext$daggie_logback_releaseFactory(LogbackModule module) {
    this.module = module;
  }

  @Override
  public LoggerContext get() {
    return loggerContext$daggie_logback_release(module);
  }

  public static LogbackModule_LoggerContext$daggie_logback_releaseFactory create(LogbackModule module) {
    return new LogbackModule_LoggerContext$daggie_logback_releaseFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static LoggerContext loggerContext$daggie_logback_release(LogbackModule instance) {
    return Preconditions.checkNotNull(instance.loggerContext$daggie_logback_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
