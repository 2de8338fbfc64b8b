/*
 * Identifies a map marker by item id and type, optionally holding the vehicle status it shows.
 */
package au.com.sellaren.lib.map

import au.com.sellaren.lib.VehicleStatus

data class MarkerTag(
    val itemId: Int,
    val markerType: MarkerType,
    val vehicleStatus: VehicleStatus? = null
)
