/*
 * Fills the dependency fields of a MapFragment from eight javax.inject providers. The constructor
 * only stores the providers; injectMembers then asks each one for a value and passes it to the
 * matching static inject method, which assigns one field directly. The static methods can also be
 * called alone to set a single field. Because the fields are written from outside MapFragment,
 * they must be visible to this package.
 */
package au.com.sellaren.lib.map;

import au.com.sellaren.lib.event.RxEvents;
import au.com.sellaren.lib.media.SoundPlayer;
import au.com.sellaren.lib.util.DateTimeFormatter;
import au.com.sellaren.lib.widget.VehicleBitmapFactory;
import au.com.ralnoro.bus.Bus;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  /**
   * Calls get() on every provider once per injection, in a fixed order from the bitmap provider to
   * the preferences, so a provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(MapFragment instance) {
    injectMapVehicleBitmapProvider(instance, mapVehicleBitmapProviderProvider.get());
    injectRxEvents(instance, rxEventsProvider.get());
    injectMapSettings(instance, mapSettingsProvider.get());
    injectBus(instance, busProvider.get());
    injectSoundPlayer(instance, soundPlayerProvider.get());
    injectVehicleBitmapFactory(instance, vehicleBitmapFactoryProvider.get());
    injectDateTimeFormatter(instance, dateTimeFormatterProvider.get());
    injectRxPrefs(instance, rxPrefsProvider.get());
  }

  /**
   * Read only inside injectMembers; there is one provider for each injected field.
   */
  private final Provider<MapVehicleBitmapProvider> mapVehicleBitmapProviderProvider;

  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<VehicleBitmapFactory> vehicleBitmapFactoryProvider;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  private final Provider<RxSharedPreferences> rxPrefsProvider;

  /**
   * Keeps the providers as given without calling them, so no dependency is created until
   * injectMembers runs.
   */
  public MapFragment_MembersInjector(
      Provider<MapVehicleBitmapProvider> mapVehicleBitmapProvider,
      Provider<RxEvents> rxEvents,
      Provider<MapSettings> mapSettings,
      Provider<Bus> bus,
      Provider<SoundPlayer> soundPlayer,
      Provider<VehicleBitmapFactory> vehicleBitmapFactory,
      Provider<DateTimeFormatter> dateTimeFormatter,
      Provider<RxSharedPreferences> rxPrefs) {
    this.mapVehicleBitmapProviderProvider = mapVehicleBitmapProvider;
    this.rxEventsProvider = rxEvents;
    this.mapSettingsProvider = mapSettings;
    this.busProvider = bus;
    this.soundPlayerProvider = soundPlayer;
    this.vehicleBitmapFactoryProvider = vehicleBitmapFactory;
    this.dateTimeFormatterProvider = dateTimeFormatter;
    this.rxPrefsProvider = rxPrefs;
  }

  /**
   * Plain field assignment with no null check; passing null sets the fragment's field to null.
   */
  public static void injectMapVehicleBitmapProvider(
      MapFragment instance, MapVehicleBitmapProvider mapVehicleBitmapProvider) {
    instance.mapVehicleBitmapProvider = mapVehicleBitmapProvider;
  }

  public static void injectRxEvents(MapFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  public static void injectMapSettings(MapFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }

  public static void injectBus(MapFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectSoundPlayer(MapFragment instance, SoundPlayer soundPlayer) {
    instance.soundPlayer = soundPlayer;
  }

  public static void injectVehicleBitmapFactory(
      MapFragment instance, VehicleBitmapFactory vehicleBitmapFactory) {
    instance.vehicleBitmapFactory = vehicleBitmapFactory;
  }

  public static void injectDateTimeFormatter(
      MapFragment instance, DateTimeFormatter dateTimeFormatter) {
    instance.dateTimeFormatter = dateTimeFormatter;
  }

  /**
   * Last step of injectMembers, so rxPrefs is set only after all other fields.
   */
  public static void injectRxPrefs(MapFragment instance, RxSharedPreferences rxPrefs) {
    instance.rxPrefs = rxPrefs;
  }
}
