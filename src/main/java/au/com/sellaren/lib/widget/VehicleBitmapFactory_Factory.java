/*
 * Builds a new VehicleBitmapFactory on each get() from a Context taken from the provider at that
 * moment. The factory itself holds only the provider, and create() is an alternative to the
 * constructor.
 */
package au.com.sellaren.lib.widget;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleBitmapFactory_Factory implements Factory<VehicleBitmapFactory> {
  private final Provider<Context> contextProvider;

  public VehicleBitmapFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleBitmapFactory get() {
    return new VehicleBitmapFactory(contextProvider.get());
  }

  public static VehicleBitmapFactory_Factory create(Provider<Context> contextProvider) {
    return new VehicleBitmapFactory_Factory(contextProvider);
  }
}
