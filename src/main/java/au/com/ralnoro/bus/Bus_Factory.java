/*
 * Dagger factory that builds a new Bus on each get(). create() returns one shared factory, kept in
 * a lazily loaded holder class.
 */
package au.com.ralnoro.bus;

import dagger.internal.Factory;

public final class Bus_Factory implements Factory<Bus> {
  @Override
  public Bus get() {
    return new Bus();
  }

  public static Bus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Bus newInstance() {
    return new Bus();
  }

  private static final class InstanceHolder {
    private static final Bus_Factory INSTANCE = new Bus_Factory();
  }
}
