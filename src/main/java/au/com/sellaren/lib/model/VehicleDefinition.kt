/*
 * Describes one vehicle and its crew as Gson data, with each field bound to a capitalised JSON key
 * by its annotation. Equality, hashing and the text form all cover every field, including the
 * private picture file name, so two definitions match only when every value matches.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so on the JVM Kotlin also emits a no-argument constructor; an
 * object built that way has vehicleId 0 and every other field null.
 */
class VehicleDefinition(@SerializedName("VehicleId") val vehicleId: Int = 0,
                        @SerializedName("ClassId") val classId: Int? = null,
                        @SerializedName("ClassName") val className: String? = null,
                        @SerializedName("Driver") val driver: String? = null,
                        @SerializedName("DriverCountryCode") val driverCountryCode: String? = null,
                        @SerializedName("Make") val make: String? = null,
                        @SerializedName("Name") val name: String? = null,
                        @SerializedName("Navigator") val navigator: String? = null,
                        @SerializedName("NavigatorCountryCode") val navigatorCountryCode: String? = null,
                        @SerializedName("PictureFilename") private val pictureFilename: String? = null,
                        @SerializedName("SkierOne") val skierOne: String? = null,
                        @SerializedName("SkierOneCountryCode") val skierOneCountryCode: String? = null,
                        @SerializedName("SkierTwo") val skierTwo: String? = null,
                        @SerializedName("SkierTwoCountryCode") val skierTwoCountryCode: String? = null) {

    /**
     * Compares all fourteen fields, so two definitions with the same vehicleId but any differing
     * name, code or file name are unequal.
     */
    override fun equals(other: Any?): Boolean =
            if (this === other) {
                true
            } else {
                other is VehicleDefinition &&
                        vehicleId == other.vehicleId &&
                        classId == other.classId &&
                        className == other.className &&
                        driver == other.driver &&
                        driverCountryCode == other.driverCountryCode &&
                        make == other.make &&
                        name == other.name &&
                        navigator == other.navigator &&
                        navigatorCountryCode == other.navigatorCountryCode &&
                        pictureFilename == other.pictureFilename &&
                        skierOne == other.skierOne &&
                        skierOneCountryCode == other.skierOneCountryCode &&
                        skierTwo == other.skierTwo &&
                        skierTwoCountryCode == other.skierTwoCountryCode
            }

    /**
     * Folds the same fourteen fields in the order equals lists them, multiplying by 31 at each
     * step and counting a null as 0, so equal objects hash alike; for example vehicleId 5 with
     * classId 2 and all else null gives (5*31+2)*31^12, wrapped on Int overflow.
     */
    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        result = result * 31 + (classId?.hashCode() ?: 0)
        result = result * 31 + (className?.hashCode() ?: 0)
        result = result * 31 + (driver?.hashCode() ?: 0)
        result = result * 31 + (driverCountryCode?.hashCode() ?: 0)
        result = result * 31 + (make?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (navigator?.hashCode() ?: 0)
        result = result * 31 + (navigatorCountryCode?.hashCode() ?: 0)
        result = result * 31 + (pictureFilename?.hashCode() ?: 0)
        result = result * 31 + (skierOne?.hashCode() ?: 0)
        result = result * 31 + (skierOneCountryCode?.hashCode() ?: 0)
        result = result * 31 + (skierTwo?.hashCode() ?: 0)
        result = result * 31 + (skierTwoCountryCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, so driver and crew names appear wherever this text is logged.
     */
    override fun toString(): String =
            "VehicleDefinition(vehicleId=$vehicleId, classId=$classId, className=$className, driver=$driver, driverCountryCode=$driverCountryCode, make=$make, name=$name, navigator=$navigator, navigatorCountryCode=$navigatorCountryCode, pictureFilename=$pictureFilename, skierOne=$skierOne, skierOneCountryCode=$skierOneCountryCode, skierTwo=$skierTwo, skierTwoCountryCode=$skierTwoCountryCode)"
}
