/*
 * Event carrying the tag of the map marker the user selected.
 */
package au.com.sellaren.lib.map

data class MarkerSelectedEvent(val markerTag: MarkerTag)
