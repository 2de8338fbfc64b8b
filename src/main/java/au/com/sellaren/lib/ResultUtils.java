/*
 * Holds a shared Joda-Time formatter for showing result durations.
 */
package au.com.sellaren.lib;

import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class ResultUtils {

  /**
   * Days print only when non-zero, with a singular or plural suffix; minutes and seconds always
   * print, padded to two digits, with seconds carrying milliseconds after a decimal point.
   */
  public static final PeriodFormatter RESULT_PERIOD_FORMATTER = new PeriodFormatterBuilder()
      .printZeroRarelyLast()
      .appendDays()
      .appendSuffix(" day, ", " days, ")
      .minimumPrintedDigits(2)
      .appendSeparator("")
      .appendHours()
      .appendSeparator(":")
      .printZeroAlways()
      .appendMinutes()
      .appendSeparator(":")
      .minimumPrintedDigits(2)
      .appendSecondsWithMillis()
      .toFormatter();

}
