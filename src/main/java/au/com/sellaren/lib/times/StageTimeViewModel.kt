/*
 * Holds one stage result row for display. Equality covers every field, including the private
 * manufacturer and metric, and it decides whether StageTimeExpandedView refreshes its views.
 */
package au.com.sellaren.lib.times

import org.joda.time.DateTime

data class StageTimeViewModel(
        val placing: Int,
        val vehicleName: String,
        val className: String,
        val driverName: String,
        val navigatorName: String,
        val driverCountryCode: String,
        val navigatorCountryCode: String,
        private val manufacturer: String,
        val stageTime: String,
        val stageStartTime: DateTime?,
        val stageFinishTime: DateTime?,
        private val metric: Boolean,
        val timeDifference: String?
)
