/*
 * Pairs a VehicleStatus with a flag for showing the manufacturer.
 */
package au.com.sellaren.lib.ui.fragment

import au.com.sellaren.lib.VehicleStatus

data class SelectVehicleViewModel(
        val status: VehicleStatus,
        val showManufacturer: Boolean
)
