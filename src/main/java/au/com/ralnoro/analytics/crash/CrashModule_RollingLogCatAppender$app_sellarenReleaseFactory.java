/*
 * Provides the RollingLogCatAppender by letting the crash module build it from a logback
 * LoggerContext. Unlike the Appender binding, the module's return value is used here. get() pulls
 * a context from its provider, and the static helper returns whatever the module creates for it.
 */
package au.com.ralnoro.analytics.crash;

import ch.qos.logback.classic.LoggerContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrashModule_RollingLogCatAppender$app_sellarenReleaseFactory implements Factory<RollingLogCatAppender> {
  private final CrashModule module;

  private final Provider<LoggerContext> loggerContextProvider;

  public CrashModule_RollingLogCatAppender$app_sellarenReleaseFactory(CrashModule module,
      Provider<LoggerContext> loggerContextProvider) {
    this.module = module;
    this.loggerContextProvider = loggerContextProvider;
  }

  @Override
  public RollingLogCatAppender get() {
    return rollingLogCatAppender$app_sellarenRelease(module, loggerContextProvider.get());
  }

  public static CrashModule_RollingLogCatAppender$app_sellarenReleaseFactory create(CrashModule module,
      Provider<LoggerContext> loggerContextProvider) {
    return new CrashModule_RollingLogCatAppender$app_sellarenReleaseFactory(module, loggerContextProvider);
  }

  public static RollingLogCatAppender rollingLogCatAppender$app_sellarenRelease(CrashModule instance,
      LoggerContext loggerContext) {
    // A null result from the module is rejected with NullPointerException rather than handed on.
    return Preconditions.checkNotNull(instance.rollingLogCatAppender$app_sellarenRelease(loggerContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
