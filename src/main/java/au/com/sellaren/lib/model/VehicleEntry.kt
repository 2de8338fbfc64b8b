/*
 * Holds one entrant record deserialised by Gson, with each property bound to a capitalised JSON
 * key. No constructor takes values: every field starts as null, or 0 for vehicleType, and can then
 * only be set by reflection, as Gson does. Equality, hashing and the text form cover all twelve
 * fields, public and private alike.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.SerializedName

class VehicleEntry {
    @SerializedName("Identifier")
    val identifier: String? = null
    @SerializedName("VehicleModel")
    private val vehicleModel: String? = null
    @SerializedName("EntrantName")
    val entrantName: String? = null
    @SerializedName("ClassName")
    private val className: String? = null
    @SerializedName("DriverFirstName")
    val driverFirstName: String? = null
    @SerializedName("DriverLastName")
    val driverLastName: String? = null
    @SerializedName("DriverCountryCode")
    private val driverCountryCode: String? = null
    @SerializedName("NavigatorFirstName")
    val navigatorFirstName: String? = null
    @SerializedName("NavigatorLastName")
    val navigatorLastName: String? = null
    @SerializedName("NavigatorCountryCode")
    private val navigatorCountryCode: String? = null
    /**
     * Nullable, so a missing serial stays null, unlike vehicleType, which reads as 0 when its key
     * is absent.
     */
    @SerializedName("UnitSerialNumber")
    private val unitSerialNumber: Int? = null
    @SerializedName("VehicleType")
    private val vehicleType: Int = 0

    /**
     * Includes the private fields, so unitSerialNumber shows here though no getter exposes it.
     */
    override fun toString(): String =
            "VehicleEntry(identifier=$identifier, vehicleModel=$vehicleModel, entrantName=$entrantName, className=$className, driverFirstName=$driverFirstName, driverLastName=$driverLastName, driverCountryCode=$driverCountryCode, navigatorFirstName=$navigatorFirstName, navigatorLastName=$navigatorLastName, navigatorCountryCode=$navigatorCountryCode, unitSerialNumber=$unitSerialNumber, vehicleType=$vehicleType)"

    /**
     * Compares all twelve fields, so entries sharing an identifier but differing in any name or
     * code are unequal.
     */
    override fun equals(other: Any?): Boolean =
            if (this === other) {
                true
            } else {
                other is VehicleEntry &&
                        identifier == other.identifier &&
                        vehicleModel == other.vehicleModel &&
                        entrantName == other.entrantName &&
                        className == other.className &&
                        driverFirstName == other.driverFirstName &&
                        driverLastName == other.driverLastName &&
                        driverCountryCode == other.driverCountryCode &&
                        navigatorFirstName == other.navigatorFirstName &&
                        navigatorLastName == other.navigatorLastName &&
                        navigatorCountryCode == other.navigatorCountryCode &&
                        unitSerialNumber == other.unitSerialNumber &&
                        vehicleType == other.vehicleType
            }

    /**
     * Starts from identifier (0 when null), then multiplies by 31 and adds each later field in the
     * order equals checks them, nulls adding 0, so equal entries hash alike; with only identifier
     * and vehicleType 1 set, the result is identifier.hashCode()*31^11 + 1.
     */
    override fun hashCode(): Int {
        var result = identifier?.hashCode() ?: 0
        result = result * 31 + (vehicleModel?.hashCode() ?: 0)
        result = result * 31 + (entrantName?.hashCode() ?: 0)
        result = result * 31 + (className?.hashCode() ?: 0)
        result = result * 31 + (driverFirstName?.hashCode() ?: 0)
        result = result * 31 + (driverLastName?.hashCode() ?: 0)
        result = result * 31 + (driverCountryCode?.hashCode() ?: 0)
        result = result * 31 + (navigatorFirstName?.hashCode() ?: 0)
        result = result * 31 + (navigatorLastName?.hashCode() ?: 0)
        result = result * 31 + (navigatorCountryCode?.hashCode() ?: 0)
        result = result * 31 + (unitSerialNumber?.hashCode() ?: 0)
        result = result * 31 + vehicleType.hashCode()
        return result
    }
}
