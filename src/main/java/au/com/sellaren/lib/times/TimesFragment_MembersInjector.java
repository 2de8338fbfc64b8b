package au.com.sellaren.lib.times;

import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.event.RxEvents;

import dagger.MembersInjector;

/**
 * Each setter touches one field only, and none reads another, so the order they run in does not
 * matter.
 */
public final class TimesFragment_MembersInjector implements MembersInjector<TimesFragment> {
  public static void injectTimesOffsets(TimesFragment instance, TimesOffsets timesOffsets) {
    instance.timesOffsets = timesOffsets;
  }

  public static void injectErrors(TimesFragment instance, Errors errors) {
    instance.errors = errors;
  }

  public static void injectRxEvents(TimesFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }
}
