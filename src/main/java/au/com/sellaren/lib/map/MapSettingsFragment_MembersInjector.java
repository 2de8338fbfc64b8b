/*
 * Sets the bus and mapSettings fields of a MapSettingsFragment from two providers, bus first, each
 * through a static method that assigns the field directly.
 */
package au.com.sellaren.lib.map;

import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapSettingsFragment_MembersInjector
    implements MembersInjector<MapSettingsFragment> {
  /**
   * Asks each provider again on every call; if the bus provider throws, mapSettings stays unset.
   */
  @Override
  public void injectMembers(MapSettingsFragment instance) {
    injectBus(instance, busProvider.get());
    injectMapSettings(instance, mapSettingsProvider.get());
  }

  private final Provider<Bus> busProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  public MapSettingsFragment_MembersInjector(
      Provider<Bus> bus, Provider<MapSettings> mapSettings) {
    this.busProvider = bus;
    this.mapSettingsProvider = mapSettings;
  }

  public static void injectBus(MapSettingsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectMapSettings(MapSettingsFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }
}
