/*
 * Caches a map marker bitmap and its anchor for each vehicle. It rebuilds them through
 * VehicleBitmapFactory only when the cached Descriptor no longer matches the vehicle's bearing
 * relative to the map, its stale flag or whether it is tracked.
 */
package au.com.sellaren.lib.map

import android.graphics.PointF

import au.com.sellaren.lib.VehicleStatus
import au.com.sellaren.lib.widget.VehicleBitmapFactory

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import java.util.WeakHashMap

class MapVehicleBitmapProvider {
    private val descriptors = WeakHashMap<VehicleStatus, Descriptor>()
    fun getBitmapDescriptorData(vehicleBitmapFactory: VehicleBitmapFactory, vehicle: VehicleStatus, mapBearing: Int, trackedVehicleId: Int, staleBearing: Boolean = false): Pair<BitmapDescriptor, PointF> {
        var descriptor = descriptors[vehicle]
        // A null bearing counts as 0. A bearing of 90 on a map rotated 30 gives 60, and 10 on a
        // map rotated 350 gives -340, because % keeps the sign of the left operand.
        val correctedBearing = ((vehicle.bearing ?: 0) - mapBearing) % 360
        val isTracked = vehicle.vehicleId == trackedVehicleId
        if (descriptor == null || !descriptor.isUpToDate(correctedBearing, staleBearing, isTracked)) {
            val data = vehicleBitmapFactory.createVehicleBitmapData(vehicle.name ?: "", correctedBearing, staleBearing, isTracked, vehicle.racingStatus)
            descriptor = Descriptor(BitmapDescriptorFactory.fromBitmap(data.first)!!, data.second, correctedBearing, staleBearing, isTracked)
            descriptors[vehicle] = descriptor
        }
        return Pair(descriptor.bitmapDescriptor, descriptor.anchorPointF)
    }
}
