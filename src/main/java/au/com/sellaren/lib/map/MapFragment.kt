package au.com.sellaren.lib.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION

/**
 * Fine and coarse location are requested together.
 */
internal val LOCATION_PERMISSIONS = arrayOf(
		ACCESS_FINE_LOCATION,
		ACCESS_COARSE_LOCATION
)
