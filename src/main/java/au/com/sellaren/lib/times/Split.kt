/*
 * Summarises one split: its number and distance, the fastest time with the driver, vehicle and
 * class that set it, and the full list of results. Every constructor parameter has a default, so
 * an empty Split can be built.
 */
package au.com.sellaren.lib.times

import au.com.sellaren.lib.model.SplitResponse
import org.joda.time.Period

data class Split(val number: Int = 0,
                 val distance: Double = 0.0,
                 val fastestTime: Period? = null,
                 val fastestDriver: String? = null,
                 val fastestDriverCountryCode: String? = null,
                 val fastestVehicleName: String? = null,
                 val fastestClassName: String? = null,
                 val results: List<SplitResult>? = null
) {

  companion object {
    /**
     * Number and distance come from the response and the fastest fields come from fastestResult;
     * nothing checks that fastestResult is among results.
     */
    fun create(response: SplitResponse, fastestResult: SplitResult, results: List<SplitResult>) =
      Split(number = response.splitNumber,
            distance = response.distance,
            fastestTime = fastestResult.time,
            fastestDriver = fastestResult.driver,
            fastestDriverCountryCode = fastestResult.driverCountryCode,
            fastestVehicleName = fastestResult.vehicleName,
            fastestClassName = fastestResult.vehicleClass,
            results = results)
  }
}
