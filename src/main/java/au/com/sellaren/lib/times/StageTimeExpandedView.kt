/*
 * Shows a stage's start and finish times and both skiers' names and flags in a LinearLayout that
 * inflates its own layout. Callers set viewModel and vehicle, and each setter rewrites its child
 * views only when the new value differs from the old one.
 */
package au.com.sellaren.lib.times

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import au.com.sellaren.R
import au.com.sellaren.lib.VehicleStatus
import au.com.sellaren.lib.getFlagUri
import au.com.sellaren.lib.kotlin.setTextOrHide
import au.com.sellaren.lib.kotlin.setUriOrHide
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.stage_time_expanded_view.view.*
import org.joda.time.format.DateTimeFormat

class StageTimeExpandedView @JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Renders times as, for example, 09:05:03.120.
    private val timeFormat = DateTimeFormat.forPattern("HH:mm:ss.SSS")

    init {
        // Inflation has to come first, because the property setters below write into these child
        // views.
        View.inflate(context, R.layout.stage_time_expanded_view, this)
    }

    var viewModel: StageTimeViewModel? by Delegates.observable<StageTimeViewModel?>(null) { _, old, model ->
        // Only refresh the views when the value actually changed
        if (old != model) {
            // A null model or time hides the row along with the text.
            startTimeView.setTextOrHide(model?.stageStartTime?.toString(timeFormat), startTimeRow)
            finishTimeView.setTextOrHide(model?.stageFinishTime?.toString(timeFormat), finishTimeRow)
        }
    }

    // Each skier's name and flag are updated separately, so one skier can show while the other is
    // hidden.
    var vehicle: VehicleStatus? by Delegates.observable<VehicleStatus?>(null) { _, old, vehicle ->
        if (old != vehicle) {
            skierOneNameView.setTextOrHide(vehicle?.skierOne, skierOneLayout)
            skierOneFlagView.setUriOrHide(getFlagUri(vehicle?.skierOneCountryCode))
            skierTwoNameView.setTextOrHide(vehicle?.skierTwo, skierTwoLayout)
            skierTwoFlagView.setUriOrHide(getFlagUri(vehicle?.skierTwoCountryCode))
        }
    }
}
