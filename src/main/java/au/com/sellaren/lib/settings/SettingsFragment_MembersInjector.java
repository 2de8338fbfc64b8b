package au.com.sellaren.lib.settings;

import android.content.SharedPreferences;

import au.com.sellaren.lib.billing.AccessCodes;
import au.com.sellaren.lib.billing.BillingManager;
import au.com.sellaren.lib.event.RxEvents;
import au.com.sellaren.lib.media.SoundPlayer;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

/**
 * Static setters assign each dependency straight to the fragment's fields, so those fields must
 * stay non-private and visible from this package.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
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

  /**
   * The value is stored as given, so a null preferences argument is not rejected here.
   */
  public static void injectPreferences(SettingsFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
