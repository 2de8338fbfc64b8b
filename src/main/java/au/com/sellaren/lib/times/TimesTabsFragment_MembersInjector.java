/*
 * Supplies a TimesTabsFragment with its RxEvents, Bus and DateTimeFormatter fields. The three
 * providers are kept from construction. Each injectMembers call draws from each of them in turn
 * and stores the result through the matching static setter, which writes the field directly.
 */
package au.com.sellaren.lib.times;

import au.com.sellaren.lib.event.RxEvents;
import au.com.sellaren.lib.util.DateTimeFormatter;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimesTabsFragment_MembersInjector implements MembersInjector<TimesTabsFragment> {
  @Override
  public void injectMembers(TimesTabsFragment instance) {
    // The order rxEvents, bus, dateTimeFormatter matters only if a provider fails: an exception
    // from one get() stops the sequence and leaves the later fields as they were.
    injectRxEvents(instance, rxEventsProvider.get());
    injectBus(instance, busProvider.get());
    injectDateTimeFormatter(instance, dateTimeFormatterProvider.get());
  }

  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  public TimesTabsFragment_MembersInjector(
      Provider<RxEvents> rxEventsProvider,
      Provider<Bus> busProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider) {
    this.rxEventsProvider = rxEventsProvider;
    this.busProvider = busProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
  }

  public static MembersInjector<TimesTabsFragment> create(
      Provider<RxEvents> rxEventsProvider,
      Provider<Bus> busProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider) {
    return new TimesTabsFragment_MembersInjector(rxEventsProvider, busProvider, dateTimeFormatterProvider);
  }

  public static void injectRxEvents(TimesTabsFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  public static void injectBus(TimesTabsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * Overwrites the field on each call, with no null check.
   */
  public static void injectDateTimeFormatter(
      TimesTabsFragment instance, DateTimeFormatter dateTimeFormatter) {
    instance.dateTimeFormatter = dateTimeFormatter;
  }
}
