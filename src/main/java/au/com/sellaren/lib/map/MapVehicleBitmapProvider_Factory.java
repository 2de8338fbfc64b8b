/*
 * Creates MapVehicleBitmapProvider objects through its no-argument constructor.
 */
package au.com.sellaren.lib.map;

import dagger.internal.Factory;

public final class MapVehicleBitmapProvider_Factory implements Factory<MapVehicleBitmapProvider> {
  @Override
  public MapVehicleBitmapProvider get() {
    return new MapVehicleBitmapProvider();
  }

  /**
   * Always returns the same INSTANCE, while get() still makes a new object on each call.
   */
  public static MapVehicleBitmapProvider_Factory create() {
    return INSTANCE;
  }

  private static final MapVehicleBitmapProvider_Factory INSTANCE =
      new MapVehicleBitmapProvider_Factory();
}
