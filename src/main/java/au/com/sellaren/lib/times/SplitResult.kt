/*
 * One vehicle's time at one split; the split number, start order and speed stay private.
 */
package au.com.sellaren.lib.times

import org.joda.time.Period

data class SplitResult(
  private val splitNumber: Int,
  private val startOrder: Int,
  val vehicleName: String?,
  val vehicleClass: String?,
  val driver: String?,
  val driverCountryCode: String?,
  private val speed: Double,
  val time: Period
)
