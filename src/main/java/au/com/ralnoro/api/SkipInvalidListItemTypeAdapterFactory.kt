package au.com.ralnoro.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.slf4j.LoggerFactory

/**
 * Reads lists element by element and leaves out the elements that fail to parse, so one bad item
 * from the server does not lose the whole list. Writing is left to Gson's own adapter.
 */
class SkipInvalidListItemTypeAdapterFactory : TypeAdapterFactory {

    private val log = LoggerFactory.getLogger(SkipInvalidListItemTypeAdapterFactory::class.java.name)

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only types an ArrayList can stand for (List, Collection, ArrayList, Iterable).
        if (!Collection::class.java.isAssignableFrom(type.rawType) || !type.rawType.isAssignableFrom(ArrayList::class.java)) {
            return null
        }
        val elementType = `$Gson$Types`.getCollectionElementType(type.type, type.rawType)
        val elementAdapter = gson.getAdapter(TypeToken.get(elementType))
        val delegate = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                val list = ArrayList<Any?>()
                Streams.parse(reader).asJsonArray.forEach { element ->
                    try {
                        list.add(elementAdapter.fromJsonTree(element))
                    } catch (e: RuntimeException) {
                        log.warn("Skipping invalid list item :: type={} item={}", elementType, element, e)
                    }
                }
                return list as T
            }
        }
    }
}
