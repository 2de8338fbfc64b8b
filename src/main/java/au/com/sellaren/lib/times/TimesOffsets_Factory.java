/*
 * Builds TimesOffsets objects. Every get() call takes an RxSharedPreferences from the stored
 * provider and passes it to a new TimesOffsets, so this factory never returns the same instance
 * twice. create is a static shortcut for the constructor.
 */
package au.com.sellaren.lib.times;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimesOffsets_Factory implements Factory<TimesOffsets> {
  private final Provider<RxSharedPreferences> rxPrefsProvider;

  public TimesOffsets_Factory(Provider<RxSharedPreferences> rxPrefsProvider) {
    this.rxPrefsProvider = rxPrefsProvider;
  }

  @Override
  public TimesOffsets get() {
    return new TimesOffsets(rxPrefsProvider.get());
  }

  public static TimesOffsets_Factory create(Provider<RxSharedPreferences> rxPrefsProvider) {
    return new TimesOffsets_Factory(rxPrefsProvider);
  }
}
