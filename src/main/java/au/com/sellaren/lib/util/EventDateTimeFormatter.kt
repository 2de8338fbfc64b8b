/*
 * Turns event dates and instants into display text with Joda-Time formatters built once per
 * instance, wrapping multi-part results in Android string resources from the held context. The
 * short formatter leaves out the year, and getEventDurationString picks it only when the year can
 * be inferred from the current date.
 */
package au.com.sellaren.lib.util

import android.content.Context

import au.com.sellaren.R
import au.com.sellaren.lib.model.Event

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatterBuilder

class EventDateTimeFormatter(private val context: Context) : DateTimeFormatter {

    private val dateFormatter: org.joda.time.format.DateTimeFormatter = DateTimeFormat.mediumDate()

    /**
     * Prints a zero-padded day, the short month name and a four-digit year, separated by spaces.
     */
    private val longDateFormatter: org.joda.time.format.DateTimeFormatter = DateTimeFormatterBuilder().apply {
            appendDayOfMonth(2)
            appendLiteral(' ')
            appendMonthOfYearShortText()
            appendLiteral(' ')
            appendYear(4, 4)
        }
        .toFormatter()

    private val shortDateFormatter: org.joda.time.format.DateTimeFormatter = DateTimeFormatterBuilder().apply {
            appendDayOfMonth(2)
            appendLiteral(' ')
            appendMonthOfYearShortText()
        }
        .toFormatter()

    private val timeFormatter: org.joda.time.format.DateTimeFormatter = DateTimeFormat.shortTime()

    override fun getEventDurationString(event: Event): String? {
        val start = event.start
        val finish = event.finish
        val time = LocalDateTime.now()

        return if (start == null || finish == null) {
            return null
        } else {
            // Both ends must fall in the current local year for the yearless format; an event
            // starting last December uses the long format for both dates.
            val formatter = if (start.year == time.year && finish.year == time.year) shortDateFormatter else longDateFormatter
            // Single-day events show the start date alone; otherwise start and finish fill the
            // resource's two arguments in that order.
            if (event.doesFinishOnStartDay()) formatter.print(start) else context.getString(R.string.event_desc_multi_date, formatter.print(start), formatter.print(finish))
        }
    }

    override fun getAvailableAtText(appAvailableUtc: DateTime): String {
        return context.getString(
                R.string.available_on,
                dateFormatter.print(appAvailableUtc),
                timeFormatter.print(appAvailableUtc))
    }

    override fun getStageStartText(stageStart: DateTime): String {
        // Always yearless, even for a stage in another year.
        return context.getString(
                R.string.start_time_label,
                shortDateFormatter.print(stageStart),
                timeFormatter.print(stageStart))
    }
}
