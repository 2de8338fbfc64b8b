/*
 * Reads LiveUpdate JSON by parsing the whole object, taking out its "Type" string and handing the
 * rest to Gson's own adapter for the class mapped to that string. Only reading is supported.
 */
package au.com.sellaren.lib.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class LiveUpdateTypeAdapterFactory : TypeAdapterFactory {

    /**
     * Keys are matched against the "Type" value as strings, so any other value, or no "Type" at
     * all, reads as null.
     */
    private val typeMap = mapOf(
        "3" to VehicleLiveUpdate::class,
        "5" to StageLiveUpdate::class
    )

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R> {
        // getDelegateAdapter skips this factory, so reading a VehicleLiveUpdate or StageLiveUpdate
        // does not loop back into this adapter.
        val delegateMap = typeMap.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value.java)) }

        return object : TypeAdapter<R>() {
            override fun write(out: JsonWriter, value: R?) {
                throw IllegalStateException("Write not supported")
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(jsonReader: JsonReader): R? {
                val jsonObject = Streams.parse(jsonReader)
                // asJsonObject throws if the JSON is not an object; remove also keeps "Type" out
                // of the tree the delegate reads.
                val typeName = jsonObject.asJsonObject.remove("Type")?.asString
                val delegate = delegateMap[typeName]
                return delegate?.fromJsonTree(jsonObject) as R?
            }
        }.nullSafe()
    }
}
