package au.com.sellaren.lib.util

import au.com.sellaren.lib.model.Event

import org.joda.time.DateTime

interface DateTimeFormatter {

    /**
     * Creates a formatted String of the event's date range. The year is only shown
     * when the event doesn't both start and finish in the current year.
     *
     * @return Formatted String display of date range, or NULL if the start or finish date is missing
     */
    fun getEventDurationString(event: Event): String?

    /**
     * Creates a formatted String to show when an [au.com.sellaren.lib.model.Event] is available,
     * built from its date and time.
     */
    fun getAvailableAtText(appAvailableUtc: DateTime): String

    /**
     * Creates a formatted String to show the start time of a stage, built from its date and time.
     */
    fun getStageStartText(stageStart: DateTime): String
}
