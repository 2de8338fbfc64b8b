/*
 * Converts Joda Period fields to and from the server's duration text. Reading turns the text into
 * a millisecond count. Writing splits the absolute length into days, hours, minutes, seconds and
 * milliseconds.
 */
package au.com.ralnoro.api.converters

import au.com.sellaren.lib.util.SellaRenDurationConverter_Factory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTimeConstants.MILLIS_PER_DAY
import org.joda.time.DateTimeConstants.MILLIS_PER_HOUR
import org.joda.time.DateTimeConstants.MILLIS_PER_MINUTE
import org.joda.time.DateTimeConstants.MILLIS_PER_SECOND
import org.joda.time.Period
import java.lang.reflect.Type
import java.util.Locale
import kotlin.math.abs

/**
 * Period <-> the server's .NET TimeSpan text, -d.hh:mm:ss.fffffff with the sign, days and fraction
 * optional, e.g. "01:02:03.4560000".
 * Read into hours, minutes, seconds and millis (SellaRenDurationConverter parses the text); blank
 * reads as null.
 */
class TimeSpanConverter : JsonSerializer<Period>, JsonDeserializer<Period> {

    /**
     * A single converter, taken from its factory and kept for the adapter's lifetime.
     */
    private val durationConverter = SellaRenDurationConverter_Factory.create().get()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Period? =
        json.asString.takeIf { it.isNotBlank() }?.let { Period(durationConverter.getDurationMillis(it)) }

    override fun serialize(src: Period, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // toStandardDuration counts a day as 24 hours and throws for a Period that holds months or
        // years.
        val millis = src.toStandardDuration().millis
        val rest = abs(millis)
        val days = rest / MILLIS_PER_DAY
        val fraction = rest % MILLIS_PER_SECOND
        // For example, 1 day 2 h 3 min 4.5 s is 93784500 ms: days 1, hours 2, minutes 3, seconds 4
        // and fraction 500 give "1.02:03:04.5000000". A value of -1500 ms gives
        // "-00:00:01.5000000".
        return JsonPrimitive(String.format(Locale.ROOT, "%s%s%02d:%02d:%02d%s",
            if (millis < 0) "-" else "",
            if (days > 0) "$days." else "",
            rest % MILLIS_PER_DAY / MILLIS_PER_HOUR,
            rest % MILLIS_PER_HOUR / MILLIS_PER_MINUTE,
            rest % MILLIS_PER_MINUTE / MILLIS_PER_SECOND,
            if (fraction > 0) String.format(Locale.ROOT, ".%03d0000", fraction) else ""))
    }
}
