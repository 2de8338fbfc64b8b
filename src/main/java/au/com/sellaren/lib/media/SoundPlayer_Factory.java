/*
 * Builds a SoundPlayer from an Android Context and the Rx preferences, fetching both from
 * providers inside get().
 */
package au.com.sellaren.lib.media;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundPlayer_Factory implements Factory<SoundPlayer> {
  /**
   * A new SoundPlayer per call; the context provider is asked before the preferences provider,
   * following Java's left-to-right argument order.
   */
  @Override
  public SoundPlayer get() {
    return new SoundPlayer(contextProvider.get(), rxPrefsProvider.get());
  }

  private final Provider<Context> contextProvider;

  private final Provider<RxSharedPreferences> rxPrefsProvider;

  public SoundPlayer_Factory(
      Provider<Context> context, Provider<RxSharedPreferences> rxPrefs) {
    this.contextProvider = context;
    this.rxPrefsProvider = rxPrefs;
  }

  public static SoundPlayer_Factory create(
      Provider<Context> context, Provider<RxSharedPreferences> rxPrefs) {
    return new SoundPlayer_Factory(context, rxPrefs);
  }
}
