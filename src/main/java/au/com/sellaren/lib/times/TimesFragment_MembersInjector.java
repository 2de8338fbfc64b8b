/*
 * Sets the timesOffsets, errors and rxEvents fields of a TimesFragment, each from its own provider
 * during injectMembers. Its three static inject methods take a TimesFragment, which lets the
 * ResultsFragment, SplitTimesFragment and StageTimesFragment injectors call them for their
 * inherited fields.
 */
package au.com.sellaren.lib.times;

import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.event.RxEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimesFragment_MembersInjector implements MembersInjector<TimesFragment> {
  @Override
  public void injectMembers(TimesFragment instance) {
    injectTimesOffsets(instance, timesOffsetsProvider.get());
    injectErrors(instance, errorsProvider.get());
    injectRxEvents(instance, rxEventsProvider.get());
  }

  private final Provider<TimesOffsets> timesOffsetsProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<RxEvents> rxEventsProvider;

  public TimesFragment_MembersInjector(
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Errors> errorsProvider,
      Provider<RxEvents> rxEventsProvider) {
    this.timesOffsetsProvider = timesOffsetsProvider;
    this.errorsProvider = errorsProvider;
    this.rxEventsProvider = rxEventsProvider;
  }

  public static MembersInjector<TimesFragment> create(
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Errors> errorsProvider,
      Provider<RxEvents> rxEventsProvider) {
    return new TimesFragment_MembersInjector(timesOffsetsProvider, errorsProvider, rxEventsProvider);
  }

  /**
   * Any change to these three methods' signatures or target fields also reaches the three subclass
   * injectors, because they call these methods rather than writing the fields themselves.
   */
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
