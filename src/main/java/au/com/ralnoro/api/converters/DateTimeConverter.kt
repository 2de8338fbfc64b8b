/*
 * Converts between Joda DateTime fields and JSON strings in API bodies through Gson.
 */
package au.com.ralnoro.api.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * DateTime <-> ISO 8601 text (read as UTC, written in UTC with milliseconds). Blank reads as null.
 */
class DateTimeConverter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    /**
     * asString fails on a JSON object or array, and parseDateTime throws IllegalArgumentException
     * for text it cannot read.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime? =
        json.asString.takeIf { it.isNotBlank() }?.let { isoParser.parseDateTime(it) }

    /**
     * Always yields a JSON string, never JsonNull, because src is non-null.
     */
    override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(isoPrinter.print(src))
}
