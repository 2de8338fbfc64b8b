package au.com.sellaren.lib.times;

import dagger.MembersInjector;

public final class StageTimesFragment_MembersInjector implements MembersInjector<StageTimesFragment> {
  /**
   * Direct field write, so stageTimesData must not become private.
   */
  public static void injectStageTimesData(
      StageTimesFragment instance, StageTimesData stageTimesData) {
    instance.stageTimesData = stageTimesData;
  }
}
