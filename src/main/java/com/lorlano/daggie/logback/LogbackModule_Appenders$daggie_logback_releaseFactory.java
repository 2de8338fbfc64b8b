/*
 * Adapts LogbackModule's appenders method to the Factory interface. Each get() asks the held
 * module for the appender set and rejects a null result.
 */
package com.lorlano.daggie.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class LogbackModule_Appenders$daggie_logback_releaseFactory implements Factory<Set<Appender<ILoggingEvent>>> {
  private final LogbackModule module;

  public LogbackModule_Appenders$daggie_logback_releaseFactory(LogbackModule module) {
    this.module = module;
  }

  @Override
  public Set<Appender<ILoggingEvent>> get() {
    return appenders$daggie_logback_release(module);
  }

  public static LogbackModule_Appenders$daggie_logback_releaseFactory create(LogbackModule module) {
    return new LogbackModule_Appenders$daggie_logback_releaseFactory(module);
  }

  /**
   * This static entry point lets callers use the module method without a factory.
   * Preconditions.checkNotNull throws NullPointerException with the given message if the module
   * returns null, and otherwise passes the set through unchanged.
   */
  public static Set<Appender<ILoggingEvent>> appenders$daggie_logback_release(LogbackModule instance) {
    return Preconditions.checkNotNull(instance.appenders$daggie_logback_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
