/*
 * One vehicle's row of stage split times, read from JSON: vehicle and class ids, class name,
 * vehicle name, driver, driver country code, a stage time string and the list of splits. equals
 * and hashCode cover all eight fields, including the two private ones. The splits list compares
 * element by element and in order, using SplitResponse.equals.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.SerializedName

class SplitTimesResponse {
    /**
     * vehicleId and stageTime are private and have no accessor, so outside code sees them only
     * through equals, hashCode and toString.
     */
    @SerializedName("VehicleId") private val vehicleId: Int = 0
    @SerializedName("ClassId") val vehicleClassId: Int = 0
    @SerializedName("Class") val vehicleClass: String? = null
    @SerializedName("VehicleName") val vehicleName: String? = null
    @SerializedName("Driver") val driver: String? = null
    @SerializedName("DriverCountryCode") val driverCountryCode: String? = null
    @SerializedName("StageTime") private val stageTime: String? = null
    /**
     * This is null when the key is absent. Null and an empty list are not equal, and they hash
     * differently: null adds 0 here, while an empty list's hashCode is 1.
     */
    @SerializedName("Splits") val splits : List<SplitResponse>? = null

    override fun equals(other: Any?) = this === other || (other is SplitTimesResponse
            && vehicleId == other.vehicleId
            && vehicleClassId == other.vehicleClassId
            && vehicleClass == other.vehicleClass
            && vehicleName == other.vehicleName
            && driver == other.driver
            && driverCountryCode == other.driverCountryCode
            && stageTime == other.stageTime
            && splits == other.splits
            )

    /**
     * The fields are folded in the same set that equals checks, so equal objects always hash
     * equal.
     */
    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        result = 31 * result + vehicleClassId.hashCode()
        result = 31 * result + (vehicleClass?.hashCode() ?: 0)
        result = 31 * result + (vehicleName?.hashCode() ?: 0)
        result = 31 * result + (driver?.hashCode() ?: 0)
        result = 31 * result + (driverCountryCode?.hashCode() ?: 0)
        result = 31 * result + (stageTime?.hashCode() ?: 0)
        result = 31 * result + (splits?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SplitTimesResponse(vehicleId=$vehicleId, vehicleClassId=$vehicleClassId, vehicleClass=$vehicleClass, vehicleName=$vehicleName, driver=$driver, driverCountryCode=$driverCountryCode, stageTime=$stageTime, splits=$splits)"
    }


}
