/*
 * Hands out one shared factory through a lazily loaded holder, but each get() still builds a new
 * CheckPointRecorder with no arguments.
 */
package au.com.ralnoro.analytics.crash;

import dagger.internal.Factory;

public final class CheckPointRecorder_Factory implements Factory<CheckPointRecorder> {
  @Override
  public CheckPointRecorder get() {
    return new CheckPointRecorder();
  }

  public static CheckPointRecorder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final CheckPointRecorder_Factory INSTANCE = new CheckPointRecorder_Factory();
  }
}
