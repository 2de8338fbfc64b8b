/*
 * Supplies a new LogCatAppender on every get(). Each one is built from a LogCatLogger taken from
 * the stored provider at that moment, so the logger is resolved per call and not when the factory
 * is constructed.
 */
package com.lorlano.daggie.logback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogCatAppender_Factory implements Factory<LogCatAppender> {
  private final Provider<LogCatLogger> logCatLoggerProvider;

  public LogCatAppender_Factory(Provider<LogCatLogger> logCatLoggerProvider) {
    this.logCatLoggerProvider = logCatLoggerProvider;
  }

  @Override
  public LogCatAppender get() {
    return new LogCatAppender(logCatLoggerProvider.get());
  }

  public static LogCatAppender_Factory create(Provider<LogCatLogger> logCatLoggerProvider) {
    return new LogCatAppender_Factory(logCatLoggerProvider);
  }
}
