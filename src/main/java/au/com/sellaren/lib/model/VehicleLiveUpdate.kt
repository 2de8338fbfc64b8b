/*
 * Holds one live position and status report for a vehicle, filled from JSON by Gson using the
 * SerializedName keys, with the Kotlin initializers as the values that remain when a key is
 * absent. Several fields are private and are read only by equals, hashCode and toString. Those
 * three methods cover the same 18 fields, so two updates with identical JSON content compare equal
 * and hash alike.
 */
package au.com.sellaren.lib.model

import au.com.sellaren.lib.VehicleStatus

import com.google.gson.annotations.SerializedName

class VehicleLiveUpdate : LiveUpdate {

    /**
     * Nullable so that a missing value stays null and can be told apart from a real 0, which the
     * non-nullable Int fields below cannot do.
     */
    @SerializedName("SecondsSinceLastUpdate")
    val secondsSinceLastUpdate: Int? = null

    /**
     * Read from the LocationGroupId key but kept private, so it only affects equality, hashing and
     * the string form.
     */
    @SerializedName("LocationGroupId")
    private val stageId: Int = 0

    @SerializedName("VehicleId")
    val vehicleId: Int = 0

    @SerializedName("Lat")
    val latitude: Double = 0.0

    @SerializedName("Lng")
    val longitude: Double = 0.0

    @SerializedName("Distance")
    val distance: Double = 0.0

    @SerializedName("Length")
    private val length: Double = 0.0

    @SerializedName("HazardCode")
    private val hazardCode: String? = null

    @SerializedName("Speed")
    val speed: Double = 0.0

    @SerializedName("LastUpdatedTime")
    private val lastUpdatedTime: Int = 0

    @SerializedName("Ticks")
    private val ticks: Long = 0

    @SerializedName("NightMode")
    val nightMode: Boolean = false

    @SerializedName("RacingStatus")
    val racingStatus: VehicleStatus.RacingStatus? = null

    @SerializedName("ElectricalStatus")
    private val electricalStatus: String? = null

    @SerializedName("CompetitionStatus")
    val competitionStatus: VehicleStatus.CompetitionStatus? = null

    @SerializedName("GpsStatus")
    private val gpsStatus: String? = null

    @SerializedName("BatteryVoltage")
    private val batteryVoltage: Double = 0.0

    @SerializedName("Bearing")
    val bearing: Int = 0

    /**
     * Checks all 18 fields, private ones included, and stops at the first difference. Doubles go
     * through compareTo, which uses a total order: NaN equals NaN, and 0.0 differs from -0.0. This
     * matches Double.hashCode, so equal objects always get equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleLiveUpdate) return false

        if (stageId != other.stageId) return false
        if (vehicleId != other.vehicleId) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (distance.compareTo(other.distance) != 0) return false
        if (length.compareTo(other.length) != 0) return false
        if (hazardCode != other.hazardCode) return false
        if (speed.compareTo(other.speed) != 0) return false
        if (lastUpdatedTime != other.lastUpdatedTime) return false
        if (ticks != other.ticks) return false
        if (nightMode != other.nightMode) return false
        if (racingStatus != other.racingStatus) return false
        if (electricalStatus != other.electricalStatus) return false
        if (competitionStatus != other.competitionStatus) return false
        if (gpsStatus != other.gpsStatus) return false
        if (batteryVoltage.compareTo(other.batteryVoltage) != 0) return false
        if (bearing != other.bearing) return false
        // The operator != on a nullable Int calls equals, so two nulls count as equal here.
        if (secondsSinceLastUpdate != other.secondsSinceLastUpdate) return false

        return true
    }

    /**
     * Folds the same fields, in the same order as equals, into the usual 31-multiplier hash, and
     * overflow simply wraps. Each null reference field adds 0. For example, a fresh instance with
     * every field at its default still gets a fixed value built only from the zero hashes.
     */
    override fun hashCode(): Int {
        var result = stageId.hashCode()
        result = 31 * result + vehicleId.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + (hazardCode?.hashCode() ?: 0)
        result = 31 * result + speed.hashCode()
        result = 31 * result + lastUpdatedTime.hashCode()
        result = 31 * result + ticks.hashCode()
        // This maps the Boolean to 1 or 0 in the same way as Boolean.hashCode.
        result = 31 * result + (if (nightMode) 1 else 0)
        result = 31 * result + (racingStatus?.hashCode() ?: 0)
        result = 31 * result + (electricalStatus?.hashCode() ?: 0)
        result = 31 * result + (competitionStatus?.hashCode() ?: 0)
        result = 31 * result + (gpsStatus?.hashCode() ?: 0)
        result = 31 * result + batteryVoltage.hashCode()
        result = 31 * result + bearing.hashCode()
        result = 31 * result + (secondsSinceLastUpdate?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints private fields as well, so log output shows values that callers cannot read through
     * properties.
     */
    override fun toString(): String {
        return "VehicleLiveUpdate(stageId=$stageId, vehicleId=$vehicleId, latitude=$latitude, longitude=$longitude, distance=$distance, length=$length, hazardCode=$hazardCode, speed=$speed, lastUpdatedTime=$lastUpdatedTime, ticks=$ticks, nightMode=$nightMode, racingStatus=$racingStatus, electricalStatus=$electricalStatus, competitionStatus=$competitionStatus, gpsStatus=$gpsStatus, batteryVoltage=$batteryVoltage, bearing=$bearing, secondsSinceLastUpdate=$secondsSinceLastUpdate)"
    }
}
