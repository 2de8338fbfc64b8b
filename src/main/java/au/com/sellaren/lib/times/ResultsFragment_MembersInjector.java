/*
 * Injects a ResultsFragment in two layers. The three fields it shares with TimesFragment are set
 * through TimesFragment_MembersInjector's static methods, and then its own resultsData field is
 * set here. Passing a ResultsFragment to those methods compiles only because it is a
 * TimesFragment, so on every injectMembers call the parent's fields are filled before the
 * subclass's one.
 */
package au.com.sellaren.lib.times;

import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.event.RxEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsFragment_MembersInjector implements MembersInjector<ResultsFragment> {
  @Override
  public void injectMembers(ResultsFragment instance) {
    // Reusing the parent injector's static methods keeps the writes to the inherited fields in one
    // place. A change to those fields in TimesFragment is then matched by editing that injector
    // alone.
    TimesFragment_MembersInjector.injectTimesOffsets(instance, timesOffsetsProvider.get());
    TimesFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    TimesFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    injectResultsData(instance, resultsDataProvider.get());
  }

  private final Provider<TimesOffsets> timesOffsetsProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<ResultsData> resultsDataProvider;

  public ResultsFragment_MembersInjector(
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Errors> errorsProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<ResultsData> resultsDataProvider) {
    this.timesOffsetsProvider = timesOffsetsProvider;
    this.errorsProvider = errorsProvider;
    this.rxEventsProvider = rxEventsProvider;
    this.resultsDataProvider = resultsDataProvider;
  }

  public static MembersInjector<ResultsFragment> create(
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Errors> errorsProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<ResultsData> resultsDataProvider) {
    return new ResultsFragment_MembersInjector(timesOffsetsProvider, errorsProvider, rxEventsProvider, resultsDataProvider);
  }

  public static void injectResultsData(ResultsFragment instance, ResultsData resultsData) {
    instance.resultsData = resultsData;
  }
}
