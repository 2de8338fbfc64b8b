package au.com.sellaren.lib.times;

import dagger.MembersInjector;

public final class NoDataFragment_MembersInjector implements MembersInjector<NoDataFragment> {
  /**
   * Writes the field directly, so making the fragment field private breaks this.
   */
  public static void injectTimesOffsets(
      NoDataFragment instance, TimesOffsets timesOffsets) {
    instance.timesOffsets = timesOffsets;
  }
}
