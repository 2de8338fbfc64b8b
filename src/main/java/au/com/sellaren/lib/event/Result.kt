/*
 * Holds one competitor's result row, read from JSON by Gson using the key named in each
 * SerializedName.
 */
package au.com.sellaren.lib.event

import com.google.gson.annotations.SerializedName
import org.joda.time.Period

/**
 * Every field has a default, so an absent key leaves null or zero. Total times arrive as Joda
 * Period values while stage times stay raw strings, and the private fields have no accessor in
 * this class.
 */
data class Result(
    @SerializedName("ChangeFromPrevious") private val changeFromPrevious: String? = null,
    @SerializedName("ClassId") private val classId: Int = 0,
    @SerializedName("ClassName") val className: String? = null,
    @SerializedName("DriverCountryCode") val driverCountryCode: String? = null,
    @SerializedName("DriverName") val driverName: String? = null,
    @SerializedName("Identifier") val identifier: String? = null,
    @SerializedName("NavigatorCountryCode") val navigatorCountryCode: String? = null,
    @SerializedName("NavigatorName") val navigatorName: String? = null,
    @SerializedName("Position") val position: Int = 0,
    @SerializedName("StageTime") private val stageTime: String? = null,
    @SerializedName("StageTimeToLeader") private val stageTimeToLeader: String? = null,
    @SerializedName("StageTimeToPrevious") private val stageTimeToPrevious: String? = null,
    @SerializedName("TotalTime") val totalTime: Period? = null,
    @SerializedName("TotalTimeToLeader") val totalTimeToLeader: Period? = null,
    @SerializedName("TotalTimeToPrevious") private val totalTimeToPrevious: String? = null
)
