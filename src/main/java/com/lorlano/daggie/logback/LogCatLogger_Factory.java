/*
 * A stateless factory shared through one static instance: create() always returns that instance,
 * while each get() builds a fresh LogCatLogger.
 */
package com.lorlano.daggie.logback;

import dagger.internal.Factory;

public final class LogCatLogger_Factory implements Factory<LogCatLogger> {
  private static final LogCatLogger_Factory INSTANCE = new LogCatLogger_Factory();

  @Override
  public LogCatLogger get() {
    return new LogCatLogger();
  }

  public static LogCatLogger_Factory create() {
    return INSTANCE;
  }
}
