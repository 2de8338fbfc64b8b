/*
 * Binds the CheckPointRecorder as the Application.ActivityLifecycleCallbacks. get() fetches a
 * recorder from its provider, and the static helper first calls the module's method with it, then
 * returns that same recorder. The recorder must therefore itself implement the callbacks
 * interface. Each get() goes back to the provider, so sharing follows that provider's scope.
 */
package au.com.ralnoro.analytics.crash;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrashModule_CheckPointRecorder$app_sellarenReleaseFactory implements Factory<Application.ActivityLifecycleCallbacks> {
  private final CrashModule module;

  private final Provider<CheckPointRecorder> checkPointRecorderProvider;

  public CrashModule_CheckPointRecorder$app_sellarenReleaseFactory(CrashModule module,
      Provider<CheckPointRecorder> checkPointRecorderProvider) {
    this.module = module;
    this.checkPointRecorderProvider = checkPointRecorderProvider;
  }

  @Override
  public Application.ActivityLifecycleCallbacks get() {
    return checkPointRecorder$app_sellarenRelease(module, checkPointRecorderProvider.get());
  }

  public static CrashModule_CheckPointRecorder$app_sellarenReleaseFactory create(CrashModule module,
      Provider<CheckPointRecorder> checkPointRecorderProvider) {
    return new CrashModule_CheckPointRecorder$app_sellarenReleaseFactory(module, checkPointRecorderProvider);
  }

  public static Application.ActivityLifecycleCallbacks checkPointRecorder$app_sellarenRelease(CrashModule instance,
      CheckPointRecorder checkPointRecorder) {
    instance.checkPointRecorder$app_sellarenRelease(checkPointRecorder);
    // Only the argument is returned. A null recorder triggers NullPointerException with this
    // message.
    return Preconditions.checkNotNull(checkPointRecorder, "Cannot return null from a non-@Nullable @Provides method");
  }
}
