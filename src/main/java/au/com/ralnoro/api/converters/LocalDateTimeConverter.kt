/*
 * Converts between Joda LocalDateTime, a wall-clock time with no zone, and JSON strings, so no
 * conversion between zones happens in either direction.
 */
package au.com.ralnoro.api.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.LocalDateTime
import java.lang.reflect.Type

/**
 * LocalDateTime <-> ISO local text without a zone, e.g. "2026-12-16T08:30:00". Blank reads as null.
 */
class LocalDateTimeConverter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    /**
     * LocalDateTime.parse throws IllegalArgumentException for text that is not ISO local date-time
     * text.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime? =
        json.asString.takeIf { it.isNotBlank() }?.let { LocalDateTime.parse(it) }

    /**
     * toString always prints milliseconds, so a time read in as 08:30:00 is written back as
     * 08:30:00.000.
     */
    override fun serialize(src: LocalDateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())
}
