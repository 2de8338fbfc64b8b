/*
 * Event asking for a map type change, with the type carried as Any.
 */
package au.com.sellaren.lib.map

data class NextMapTypeEvent(val mapType: Any)
