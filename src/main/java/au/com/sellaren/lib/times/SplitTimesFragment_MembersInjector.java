/*
 * Injects a SplitTimesFragment, which the calls below treat as a TimesFragment. Each injectMembers
 * call first writes the inherited timesOffsets, errors and rxEvents fields via
 * TimesFragment_MembersInjector, then writes splitData. All four providers are held from
 * construction and queried only during injection.
 */
package au.com.sellaren.lib.times;

import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.event.RxEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplitTimesFragment_MembersInjector implements MembersInjector<SplitTimesFragment> {
  @Override
  public void injectMembers(SplitTimesFragment instance) {
    TimesFragment_MembersInjector.injectTimesOffsets(instance, timesOffsetsProvider.get());
    TimesFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    TimesFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    // Runs last, so when splitData is assigned the inherited fields are already in place. A
    // failure in any earlier get() leaves splitData unset.
    injectSplitData(instance, splitDataProvider.get());
  }

  private final Provider<TimesOffsets> timesOffsetsProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<SplitData> splitDataProvider;

  /**
   * The arguments are positional but of distinct types, so a swapped pair fails to compile rather
   * than wiring in the wrong value.
   */
  public SplitTimesFragment_MembersInjector(
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Errors> errorsProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<SplitData> splitDataProvider) {
    this.timesOffsetsProvider = timesOffsetsProvider;
    this.errorsProvider = errorsProvider;
    this.rxEventsProvider = rxEventsProvider;
    this.splitDataProvider = splitDataProvider;
  }

  public static MembersInjector<SplitTimesFragment> create(
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Errors> errorsProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<SplitData> splitDataProvider) {
    return new SplitTimesFragment_MembersInjector(timesOffsetsProvider, errorsProvider, rxEventsProvider, splitDataProvider);
  }

  public static void injectSplitData(SplitTimesFragment instance, SplitData splitData) {
    instance.splitData = splitData;
  }
}
