/*
 * Exposes LogbackModule's logbackConfig$app_sellarenRelease provision as a Dagger Factory. Both
 * get() and the static helper delegate to the module and reject a null result.
 */
package au.com.ralnoro.log.logback;

import com.lorlano.daggie.logback.LogbackConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogbackModule_LogbackConfig$app_sellarenReleaseFactory implements Factory<LogbackConfig> {
  private final LogbackModule module;

  public LogbackModule_LogbackConfig$app_sellarenReleaseFactory(LogbackModule module) {
    this.module = module;
  }

  @Override
  public LogbackConfig get() {
    return logbackConfig$app_sellarenRelease(module);
  }

  public static LogbackModule_LogbackConfig$app_sellarenReleaseFactory create(
      LogbackModule module) {
    return new LogbackModule_LogbackConfig$app_sellarenReleaseFactory(module);
  }

  public static LogbackConfig logbackConfig$app_sellarenRelease(LogbackModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so callers never receive a null LogbackConfig.
    return Preconditions.checkNotNull(instance.logbackConfig$app_sellarenRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
