package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.app.Clock;
import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.event.RxEvents;
import au.com.sellaren.lib.times.TimesOffsets;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public static void injectRxEvents(MainActivity instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  public static void injectErrors(MainActivity instance, Errors errors) {
    instance.errors = errors;
  }

  /**
   * Uses the same TimesOffsets type injected into TimesFragment and NoDataFragment.
   */
  public static void injectTimesOffsets(MainActivity instance, TimesOffsets timesOffsets) {
    instance.timesOffsets = timesOffsets;
  }

  /**
   * Time comes in as a dependency, so the clock can be swapped without changing the activity.
   */
  public static void injectClock(MainActivity instance, Clock clock) {
    instance.clock = clock;
  }
}
