/*
 * Draws one results row from either a stage-time view model or an overall result, and both paths
 * feed updateView, which fills in the placing, names, flags and times. Each property is observed,
 * so setting a value equal to the current one does nothing. Setting viewModel or result to null
 * leaves the row as it was, while a null vehicle hides the manufacturer image. The layout is
 * inflated into this view in init, which the findViewById lookups depend on. Whichever of
 * viewModel or result changed last decides the text shown.
 */
package au.com.sellaren.lib.times

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import au.com.sellaren.R
import au.com.sellaren.lib.R as LibR
import au.com.sellaren.lib.ResultUtils
import au.com.sellaren.lib.VehicleStatus
import au.com.sellaren.lib.event.Result
import au.com.sellaren.lib.getFlagUri
import au.com.sellaren.lib.getManufacturerImageUri
import au.com.sellaren.lib.kotlin.setTextOrHide
import au.com.sellaren.lib.suffixPlacing

import com.lorlano.daggie.glide.RemoteImageView

import kotlin.properties.Delegates

class ResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var viewModel: StageTimeViewModel? by Delegates.observable<StageTimeViewModel?>(null) { _, old, new ->
        if (old != new && new != null) {
            // stageTime and timeDifference arrive already as strings, whereas the result path
            // below formats its period values first.
            updateView(new.placing,
                new.vehicleName,
                new.className,
                new.driverName,
                new.driverCountryCode,
                new.navigatorName,
                new.navigatorCountryCode,
                new.stageTime,
                new.timeDifference)
        }
    }

    var result: Result? by Delegates.observable<Result?>(null) { _, old, new ->
        if (old != new && new != null) {
            // A position of 1 or less gives no difference string, so the leader shows no gap. For
            // example, position 1 gives null, and position 2 formats totalTimeToLeader with the
            // shared period formatter.
            val timeDiffFormatted = if (new.position <= 1) null else
                context.getString(R.string.time_difference_format, new.totalTimeToLeader?.toString(ResultUtils.RESULT_PERIOD_FORMATTER))
            updateView(new.position,
                new.identifier,
                new.className,
                new.driverName,
                new.driverCountryCode,
                new.navigatorName,
                new.navigatorCountryCode,
                new.totalTime?.toString(ResultUtils.RESULT_PERIOD_FORMATTER),
                timeDiffFormatted)
        }
    }

    var vehicle: VehicleStatus? by Delegates.observable<VehicleStatus?>(null) { _, old, new ->
        if (old != new) {
            // A vehicle with a null or empty manufacturer is treated the same as no vehicle, and
            // the image is hidden.
            val vehicleExists = new != null && !TextUtils.isEmpty(new.manufacturer)
            findViewById<RemoteImageView>(LibR.id.manufacturerImage).visibility = if (vehicleExists) View.VISIBLE else View.GONE
            // The URI is updated even when the image is hidden, with a null manufacturer passed
            // straight through.
            findViewById<RemoteImageView>(LibR.id.manufacturerImage).setUri(getManufacturerImageUri(new?.manufacturer))
        }
    }

    /**
     * Only the indicator container's visibility changes. GONE takes it out of the layout rather
     * than leaving blank space.
     */
    var expandable: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            val visible = newValue
            findViewById<FrameLayout>(LibR.id.expandableIndicatorLayout).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    init {
        View.inflate(context, R.layout.result_view, this)
    }

    private fun updateView(placing: Int,
                           vehicleName: String?,
                           className: String?,
                           driverName: String?,
                           driverCountryCode: String?,
                           navigatorName: String?,
                           navigatorCountryCode: String?,
                           totalTime: String?,
                           timeDifference: String?) {

        findViewById<TextView>(LibR.id.placingView).text = suffixPlacing(placing)
        findViewById<TextView>(LibR.id.vehicleNameView).text = vehicleName
        findViewById<TextView>(LibR.id.classView).text = className
        findViewById<TextView>(LibR.id.driverNameView).text = driverName
        findViewById<RemoteImageView>(LibR.id.driverFlag).setUri(getFlagUri(driverCountryCode))
        // INVISIBLE keeps the driver row's space in the layout when the name is null or empty. The
        // navigator row below follows the same rule.
        findViewById<LinearLayout>(LibR.id.driverLayout).visibility = if (TextUtils.isEmpty(driverName)) View.INVISIBLE else View.VISIBLE
        findViewById<TextView>(LibR.id.navigatorNameView).text = navigatorName
        findViewById<RemoteImageView>(LibR.id.navigatorFlag).setUri(getFlagUri(navigatorCountryCode))
        findViewById<LinearLayout>(LibR.id.navigatorLayout).visibility = if (TextUtils.isEmpty(navigatorName)) View.INVISIBLE else View.VISIBLE
        findViewById<TextView>(LibR.id.timeText).setTextOrHide(totalTime)
        findViewById<TextView>(LibR.id.timeDiffText).setTextOrHide(timeDifference)
    }
}
