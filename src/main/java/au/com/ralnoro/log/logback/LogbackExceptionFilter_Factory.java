/*
 * Builds a LogbackExceptionFilter around the ExceptionFilter obtained from the injected provider.
 * The provider is asked again on every get(), so each result wraps whatever instance that provider
 * yields at that moment.
 */
package au.com.ralnoro.log.logback;

import au.com.ralnoro.log.ExceptionFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogbackExceptionFilter_Factory implements Factory<LogbackExceptionFilter> {
  private final Provider<ExceptionFilter> exceptionFilterProvider;

  public LogbackExceptionFilter_Factory(Provider<ExceptionFilter> exceptionFilterProvider) {
    this.exceptionFilterProvider = exceptionFilterProvider;
  }

  @Override
  public LogbackExceptionFilter get() {
    return new LogbackExceptionFilter(exceptionFilterProvider.get());
  }

  public static LogbackExceptionFilter_Factory create(
      Provider<ExceptionFilter> exceptionFilterProvider) {
    return new LogbackExceptionFilter_Factory(exceptionFilterProvider);
  }
}
