package au.com.sellaren.lib.times;

import dagger.MembersInjector;

public final class ResultsFragment_MembersInjector implements MembersInjector<ResultsFragment> {
  /**
   * Assigns without a null check and simply overwrites any earlier value.
   */
  public static void injectResultsData(ResultsFragment instance, ResultsData resultsData) {
    instance.resultsData = resultsData;
  }
}
