/*
 * Dagger factory that supplies a Clock by calling clock() on the ClockModule it was built with. A
 * null result is never passed on: it is rejected with a NullPointerException carrying the message
 * below.
 */
package au.com.sellaren.lib.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockModule_ClockFactory implements Factory<Clock> {
  private final ClockModule module;

  public ClockModule_ClockFactory(ClockModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return Preconditions.checkNotNull(
        module.clock(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClockModule_ClockFactory create(ClockModule module) {
    return new ClockModule_ClockFactory(module);
  }

  /**
   * Static form of get for callers already holding a module instance; it runs the same null check
   * without building a factory.
   */
  public static Clock clock(ClockModule instance) {
    return Preconditions.checkNotNull(
        instance.clock(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
