/*
 * Builds a MapSettings from a bus and the Rx preferences, taking both from providers at the moment
 * get() is called.
 */
package au.com.sellaren.lib.map;

import au.com.ralnoro.bus.Bus;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapSettings_Factory implements Factory<MapSettings> {
  /**
   * Each call constructs a new MapSettings, so two calls give two distinct objects.
   */
  @Override
  public MapSettings get() {
    return new MapSettings(busProvider.get(), rxPrefsProvider.get());
  }

  private final Provider<Bus> busProvider;

  private final Provider<RxSharedPreferences> rxPrefsProvider;

  public MapSettings_Factory(Provider<Bus> bus, Provider<RxSharedPreferences> rxPrefs) {
    this.busProvider = bus;
    this.rxPrefsProvider = rxPrefs;
  }

  public static MapSettings_Factory create(
      Provider<Bus> bus, Provider<RxSharedPreferences> rxPrefs) {
    return new MapSettings_Factory(bus, rxPrefs);
  }
}
