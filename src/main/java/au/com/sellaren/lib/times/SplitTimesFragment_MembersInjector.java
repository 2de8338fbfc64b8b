package au.com.sellaren.lib.times;

import dagger.MembersInjector;

public final class SplitTimesFragment_MembersInjector implements MembersInjector<SplitTimesFragment> {
  /**
   * The field must stay visible from this package for this assignment.
   */
  public static void injectSplitData(SplitTimesFragment instance, SplitData splitData) {
    instance.splitData = splitData;
  }
}
