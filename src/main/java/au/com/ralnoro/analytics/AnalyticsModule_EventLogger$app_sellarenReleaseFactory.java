/*
 * Supplies the event logger to the dependency graph as an action taking the Application. get()
 * pulls an EventLogger from its provider and passes it, with the module, to the static helper. The
 * helper calls the module's method and hands back that same logger, typed as
 * Function1<Application, Unit>.
 */
package au.com.ralnoro.analytics;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnalyticsModule_EventLogger$app_sellarenReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final AnalyticsModule module;

  private final Provider<EventLogger> eventLoggerProvider;

  public AnalyticsModule_EventLogger$app_sellarenReleaseFactory(AnalyticsModule module,
      Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    return eventLogger$app_sellarenRelease(module, eventLoggerProvider.get());
  }

  public static AnalyticsModule_EventLogger$app_sellarenReleaseFactory create(AnalyticsModule module,
      Provider<EventLogger> eventLoggerProvider) {
    return new AnalyticsModule_EventLogger$app_sellarenReleaseFactory(module, eventLoggerProvider);
  }

  public static Function1<Application, Unit> eventLogger$app_sellarenRelease(AnalyticsModule instance,
      EventLogger eventLogger) {
    instance.eventLogger$app_sellarenRelease(eventLogger);
    // The module method's result is ignored, and the logger passed in is what gets returned. A
    // null logger raises NullPointerException with this message.
    return Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable @Provides method");
  }
}
