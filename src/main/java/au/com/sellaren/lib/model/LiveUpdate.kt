/*
 * Marker type whose Gson reading goes through LiveUpdateTypeAdapterFactory, which picks the
 * concrete class from the JSON.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(LiveUpdateTypeAdapterFactory::class)
interface LiveUpdate
