/*
 * Converts between android.net.Uri fields and JSON strings through Gson, using the string form in
 * both directions.
 */
package au.com.ralnoro.api.converters

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Uri <-> its string. Blank reads as null.
 */
class UriConverter : JsonSerializer<Uri>, JsonDeserializer<Uri> {

    /**
     * Uri.parse does not validate, so any non-blank text becomes a Uri and malformed text raises
     * no error here.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Uri? =
        json.asString.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }

    override fun serialize(src: Uri, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())
}
