/*
 * Fills an inflated row layout with one vehicle's manufacturer logo, make, name, class, crew names
 * and flags, and shows through a non-interactive switch whether it is the selected vehicle.
 * Changing vehicleStatus, query or selectedVehicleId to a different value reruns updateView.
 * updateView rebinds the children from the current vehicleStatus and colours case-insensitive
 * matches of query with the accent colour. isManufacturerEnabled only toggles the logo's
 * visibility, and nothing is bound until vehicleStatus is set.
 */
package au.com.sellaren.lib.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import au.com.sellaren.R
import au.com.sellaren.lib.R as LibR
import au.com.sellaren.lib.VehicleStatus
import au.com.sellaren.lib.getFlagUri
import au.com.sellaren.lib.getManufacturerImageUri
import au.com.sellaren.lib.kotlin.indexesOf
import com.lorlano.daggie.glide.RemoteImageView
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectVehicleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val highlightColor = ContextCompat.getColor(context, R.color.accent)

    // Each property only reacts when the assigned value actually differs from the previous one
    var vehicleStatus: VehicleStatus? by object : ObservableProperty<VehicleStatus?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: VehicleStatus?, newValue: VehicleStatus?) {
            if (oldValue != newValue) {
                updateView()
            }
        }
    }
    var query: CharSequence? by object : ObservableProperty<CharSequence?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
            if (oldValue != newValue) {
                updateView()
            }
        }
    }
    var selectedVehicleId: Int? by object : ObservableProperty<Int?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
            if (oldValue != newValue) {
                updateView()
            }
        }
    }
    var isManufacturerEnabled: Boolean by object : ObservableProperty<Boolean>(true) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                findViewById<RemoteImageView>(LibR.id.manufacturerImage).isVisible = newValue
            }
        }
    }

    init {
        View.inflate(context, R.layout.select_vehicle_view, this)
        // The switch only displays selection state; touch cannot toggle it, and its checked value
        // is set in updateView.
        findViewById<SwitchCompat>(LibR.id.switchCompat).isClickable = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        isClickable = !enabled
        // A disabled row stays visible but is dimmed to 35% opacity.
        alpha = if (enabled) 1f else 0.35f
    }

    internal fun updateView() {
        val vehicle = vehicleStatus ?: return
        // The query is read once into a local so every field is highlighted against the same
        // value.
        val query = query

        findViewById<RemoteImageView>(LibR.id.manufacturerImage).setUri(getManufacturerImageUri(vehicle.manufacturer))

        findViewById<TextView>(LibR.id.makeText).apply {
            // Setting isVisible to false removes the make text from the layout, while the crew
            // layouts below use isInvisible and keep their space.
            isVisible = !vehicle.make.isNullOrEmpty()
            text = vehicle.make.highlightQuery(query)
        }
        // Name and class are upper-cased with the default locale before highlighting; matching
        // ignores case, so the query still matches.
        findViewById<TextView>(LibR.id.vehicleTitleText).text = vehicle.name?.toUpperCase(Locale.getDefault())?.highlightQuery(query)
        findViewById<TextView>(LibR.id.classText).text = vehicle.className?.toUpperCase(Locale.getDefault())?.highlightQuery(query)

        findViewById<TextView>(LibR.id.driverName).text = vehicle.driver.highlightQuery(query)
        findViewById<RemoteImageView>(LibR.id.driverFlag).setUri(getFlagUri(vehicle.driverCountryCode))
        findViewById<LinearLayout>(LibR.id.driverLayout).isInvisible = vehicle.driver.isNullOrEmpty()
        findViewById<TextView>(LibR.id.navigatorName).text = vehicle.navigator.highlightQuery(query)
        findViewById<RemoteImageView>(LibR.id.navigatorFlag).setUri(getFlagUri(vehicle.navigatorCountryCode))
        findViewById<LinearLayout>(LibR.id.navigatorLayout).isInvisible = vehicle.navigator.isNullOrEmpty()
        // Unchecked when no vehicle is selected, even if this vehicle's id is also null.
        findViewById<SwitchCompat>(LibR.id.switchCompat).isChecked =
            selectedVehicleId != null && selectedVehicleId == vehicleStatus?.vehicleId
    }

    /**
     * Returns null for null or blank text so the TextView is cleared, plain text when the query is
     * blank or shorter than two characters, and otherwise a SpannableString with each match
     * coloured.
     */
    private fun String?.highlightQuery(query: CharSequence?): CharSequence? {
        if (this == null || this.isBlank()) {
            return null
        }
        if (query == null || query.isBlank() || query.length < 2) {
            return this
        }
        val spannableString = SpannableString(this)
        spannableString.indexesOf(query, ignoreCase = true).forEach {
            // Each span covers query.length characters from a match index returned by indexesOf;
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the colour
            // but text at its end would not.
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                it,
                it + query.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }
}
