/*
 * On each get(), builds the function that the module returns for initialising appenders, from an
 * Application, a Logback, a LogbackConfig and the appender set. The four providers are stored at
 * construction and queried only inside get(), left to right in argument order, so each dependency
 * is resolved when the function is requested. The static helper calls the module and null-checks
 * its result before it is handed back.
 */
package com.lorlano.daggie.logback;

import android.app.Application;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogbackModule_InitAppenders$daggie_logback_releaseFactory implements Factory<Function1<Application, Unit>> {
  private final LogbackModule module;

  private final Provider<Application> appProvider;

  private final Provider<Logback> logbackProvider;

  private final Provider<LogbackConfig> configProvider;

  private final Provider<Set<Appender<ILoggingEvent>>> appendersProvider;

  public LogbackModule_InitAppenders$daggie_logback_releaseFactory(LogbackModule module, Provider<Application> appProvider,
      Provider<Logback> logbackProvider, Provider<LogbackConfig> configProvider,
      Provider<Set<Appender<ILoggingEvent>>> appendersProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.logbackProvider = logbackProvider;
    this.configProvider = configProvider;
    this.appendersProvider = appendersProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Calling get() twice queries every provider again and calls the module again; whether the
    // same instances come back depends on the providers.
    return initAppenders$daggie_logback_release(module, appProvider.get(), logbackProvider.get(), configProvider.get(), appendersProvider.get());
  }

  public static LogbackModule_InitAppenders$daggie_logback_releaseFactory create(LogbackModule module,
      Provider<Application> appProvider, Provider<Logback> logbackProvider,
      Provider<LogbackConfig> configProvider, Provider<Set<Appender<ILoggingEvent>>> appendersProvider) {
    return new LogbackModule_InitAppenders$daggie_logback_releaseFactory(module, appProvider, logbackProvider, configProvider, appendersProvider);
  }

  /**
   * Takes values that are already resolved instead of providers, so a caller holding the objects
   * can invoke the module directly; a null result raises NullPointerException with the stated
   * message.
   */
  public static Function1<Application, Unit> initAppenders$daggie_logback_release(LogbackModule instance, Application app, Logback logback,
      LogbackConfig config, Set<Appender<ILoggingEvent>> appenders) {
    return Preconditions.checkNotNull(instance.initAppenders$daggie_logback_release(app, logback, config, appenders), "Cannot return null from a non-@Nullable @Provides method");
  }
}
