/*
 * Builds a started ThresholdFilter that denies events below the receiver level.
 */
package au.com.ralnoro.log.logback

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.filter.ThresholdFilter

internal fun Level.toThresholdFilter(): ThresholdFilter {
  val filter = ThresholdFilter()
  filter.setLevel(this.toString())
  filter.start()
  return filter
}
