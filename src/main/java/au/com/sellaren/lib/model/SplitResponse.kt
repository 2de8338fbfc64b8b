/*
 * One split within a vehicle's stage run, read from JSON: its number, distance, speed and a Joda
 * Period for the split time. It has value equality and a matching hashCode.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.SerializedName
import org.joda.time.Period

class SplitResponse {
    @SerializedName("Number") val splitNumber: Int = 0
    @SerializedName("Distance") val distance: Double = 0.0
    @SerializedName("Speed") val speed: Double = 0.0
    /**
     * Joda Period equality compares period type and each field, so 60 seconds and 1 minute are not
     * equal.
     */
    @SerializedName("SplitTime") val splitTime: Period? = null

    /**
     * The doubles go through compareTo, so NaN equals NaN and 0.0 differs from -0.0, which agrees
     * with Double.hashCode in hashCode.
     */
    override fun equals(other: Any?) = this === other || (other is SplitResponse
            && splitNumber == other.splitNumber
            && distance.compareTo(other.distance) == 0
            && speed.compareTo(other.speed) == 0
            && splitTime == other.splitTime
            )

    override fun hashCode(): Int {
        var result = splitNumber.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + (splitTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SplitResponse(splitNumber=$splitNumber, distance=$distance, speed=$speed, splitTime=$splitTime)"
    }

}
