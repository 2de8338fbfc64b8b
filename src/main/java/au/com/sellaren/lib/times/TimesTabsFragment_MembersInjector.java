package au.com.sellaren.lib.times;

import au.com.sellaren.lib.event.RxEvents;
import au.com.sellaren.lib.util.DateTimeFormatter;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

/**
 * The three setters are independent field writes, and each added dependency needs a matching field
 * on TimesTabsFragment.
 */
public final class TimesTabsFragment_MembersInjector implements MembersInjector<TimesTabsFragment> {
  public static void injectRxEvents(TimesTabsFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  public static void injectBus(TimesTabsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectDateTimeFormatter(
      TimesTabsFragment instance, DateTimeFormatter dateTimeFormatter) {
    instance.dateTimeFormatter = dateTimeFormatter;
  }
}
