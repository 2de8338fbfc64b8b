/*
 * Sets the single timesOffsets field of a NoDataFragment. injectMembers takes one value from the
 * stored provider per call and hands it to the static injectTimesOffsets, which does the plain
 * field write.
 */
package au.com.sellaren.lib.times;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoDataFragment_MembersInjector implements MembersInjector<NoDataFragment> {
  @Override
  public void injectMembers(NoDataFragment instance) {
    // A second call fetches a value again and replaces the field.
    injectTimesOffsets(instance, timesOffsetsProvider.get());
  }

  private final Provider<TimesOffsets> timesOffsetsProvider;

  public NoDataFragment_MembersInjector(
      Provider<TimesOffsets> timesOffsetsProvider) {
    this.timesOffsetsProvider = timesOffsetsProvider;
  }

  public static MembersInjector<NoDataFragment> create(
      Provider<TimesOffsets> timesOffsetsProvider) {
    return new NoDataFragment_MembersInjector(timesOffsetsProvider);
  }

  public static void injectTimesOffsets(
      NoDataFragment instance, TimesOffsets timesOffsets) {
    instance.timesOffsets = timesOffsets;
  }
}
