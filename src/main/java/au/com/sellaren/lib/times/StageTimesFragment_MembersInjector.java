/*
 * Injects a StageTimesFragment by reusing TimesFragment_MembersInjector for the three fields
 * declared on its TimesFragment supertype, then setting stageTimesData through the local static
 * method. The injector stores four providers and draws one value from each on every injectMembers
 * call, in the order timesOffsets, errors, rxEvents, stageTimesData.
 */
package au.com.sellaren.lib.times;

import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.event.RxEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StageTimesFragment_MembersInjector implements MembersInjector<StageTimesFragment> {
  @Override
  public void injectMembers(StageTimesFragment instance) {
    TimesFragment_MembersInjector.injectTimesOffsets(instance, timesOffsetsProvider.get());
    TimesFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    TimesFragment_MembersInjector.injectRxEvents(instance, rxEventsProvider.get());
    // Only the subclass field is set through this class. The inherited ones go through the parent
    // injector, so both injectors write them the same way.
    injectStageTimesData(instance, stageTimesDataProvider.get());
  }

  private final Provider<TimesOffsets> timesOffsetsProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<StageTimesData> stageTimesDataProvider;

  public StageTimesFragment_MembersInjector(
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Errors> errorsProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<StageTimesData> stageTimesDataProvider) {
    this.timesOffsetsProvider = timesOffsetsProvider;
    this.errorsProvider = errorsProvider;
    this.rxEventsProvider = rxEventsProvider;
    this.stageTimesDataProvider = stageTimesDataProvider;
  }

  public static MembersInjector<StageTimesFragment> create(
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Errors> errorsProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<StageTimesData> stageTimesDataProvider) {
    return new StageTimesFragment_MembersInjector(timesOffsetsProvider, errorsProvider, rxEventsProvider, stageTimesDataProvider);
  }

  /**
   * Public and static, so a caller can set stageTimesData on a fragment directly. It overwrites
   * any earlier value.
   */
  public static void injectStageTimesData(
      StageTimesFragment instance, StageTimesData stageTimesData) {
    instance.stageTimesData = stageTimesData;
  }
}
