/*
 * Turns a vehicle's live speed and distance into localized strings in metric or imperial units,
 * but only while its racing status is RACING. The two getters return null for any other status, or
 * when the value is missing, and otherwise pass the value to formatSpeed or formatDistance, which
 * pick the kilometre or mile string resource.
 */
package au.com.sellaren.lib

import android.content.Context

import au.com.sellaren.R

fun getSpeedString(context: Context, vehicle: VehicleStatus, metric: Boolean): String? {
    // A null racingStatus, as when there is no live update, also falls into the null branch.
    return when (vehicle.racingStatus) {
        VehicleStatus.RacingStatus.RACING -> {
            vehicle.speed?.toInt()?.let {
                formatSpeed(context, it, metric)
            }
        }
        else -> null
    }
}

fun getDistanceString(context: Context, vehicle: VehicleStatus, metric: Boolean): String? {
    return when (vehicle.racingStatus) {
        VehicleStatus.RacingStatus.RACING -> {
            vehicle.distance?.let { distance ->
                formatDistance(context, distance, metric)
            }
        }
        else -> null
    }
}

fun formatSpeed(context: Context, speed: Int, metric: Boolean): String {
    return if (metric) {
        context.getString(R.string.n_kmh, speed)
    } else {
        context.getString(R.string.n_mph, speed)
    }
}

fun formatDistance(context: Context, distance: Double, metric: Boolean): String {
    return if (metric) {
        context.getString(R.string.n_km, distance)
    } else {
        context.getString(R.string.n_mi, distance)
    }
}
