/*
 * Fills six fields of a SettingsFragment from six providers. The constructor or create only stores
 * the providers. Each injectMembers call then asks every provider for a value and writes it into
 * the fragment in a fixed order, from the bus through to the billing manager. Each static inject
 * method assigns one field and can be called on its own, so a caller can set a single dependency
 * without a provider.
 */
package au.com.sellaren.lib.settings;

import android.content.SharedPreferences;

import au.com.sellaren.lib.billing.AccessCodes;
import au.com.sellaren.lib.billing.BillingManager;
import au.com.sellaren.lib.event.RxEvents;
import au.com.sellaren.lib.media.SoundPlayer;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each get() runs here, at injection time, not when the injector is built. If one throws, the
    // fields after it in this sequence stay unset.
    injectBus(instance, busProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectRxEvents(instance, rxEventsProvider.get());
    injectAccessCodes(instance, accessCodesProvider.get());
    injectSoundPlayer(instance, soundPlayerProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  private final Provider<Bus> busProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<AccessCodes> accessCodesProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  /**
   * Holds the providers only and calls none of them until injectMembers, so building the injector
   * draws no values from the bindings behind them.
   */
  public SettingsFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<AccessCodes> accessCodesProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.busProvider = busProvider;
    this.preferencesProvider = preferencesProvider;
    this.rxEventsProvider = rxEventsProvider;
    this.accessCodesProvider = accessCodesProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<Bus> busProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<AccessCodes> accessCodesProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new SettingsFragment_MembersInjector(busProvider, preferencesProvider, rxEventsProvider, accessCodesProvider, soundPlayerProvider, billingManagerProvider);
  }

  /**
   * Writes straight into the fragment's field from another class, so that field cannot be private.
   * A null argument is stored as is, with no check.
   */
  public static void injectBus(SettingsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectSoundPlayer(SettingsFragment instance, SoundPlayer soundPlayer) {
    instance.soundPlayer = soundPlayer;
  }

  public static void injectRxEvents(SettingsFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  public static void injectAccessCodes(SettingsFragment instance, AccessCodes accessCodes) {
    instance.accessCodes = accessCodes;
  }

  public static void injectBillingManager(
      SettingsFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectPreferences(SettingsFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
