/*
 * Minimum gap between automatic safety tutorial displays: twelve hours, in milliseconds.
 */
package au.com.ralnoro.inject

import java.util.concurrent.TimeUnit

internal val TUTORIAL_DISPLAY_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(12)
