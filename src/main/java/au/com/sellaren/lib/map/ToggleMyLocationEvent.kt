/*
 * Event carrying whether the user's location should be shown on the map.
 */
package au.com.sellaren.lib.map

data class ToggleMyLocationEvent(val show: Boolean)
