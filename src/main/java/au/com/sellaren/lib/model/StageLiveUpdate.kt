/*
 * One stage status change from the live feed, built by LiveUpdateTypeAdapterFactory when "Type" is
 * "5". It carries the stage id, a status name and a numeric status, with value equality.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.SerializedName

class StageLiveUpdate : LiveUpdate {
    @SerializedName("LocationGroupId") val stageId: Int = 0
    @SerializedName("StatusName") val statusName: String? = null
    /**
     * The numeric status is private and is seen only by equals, hashCode and toString.
     */
    @SerializedName("Status") private val status: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StageLiveUpdate) return false

        if (stageId != other.stageId) return false
        if (statusName != other.statusName) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // The Int fields go into the hash as they are, with no hashCode call.
        var result = stageId
        result = 31 * result + (statusName?.hashCode() ?: 0)
        result = 31 * result + status
        return result
    }

    override fun toString() = "StageLiveUpdate(stageId=$stageId, statusName=$statusName, status=$status)"

}
