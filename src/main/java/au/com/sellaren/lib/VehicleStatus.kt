/*
 * Combines a vehicle's fixed definition, its optional entry and its latest optional live update
 * into one immutable view used for display, map placement and search. Definition fields are always
 * copied, while entry and live-update fields become null when their source is null. New live data
 * is applied by building a fresh instance through apply rather than by mutating this one. Equality
 * and hashing cover exactly the three source objects.
 */
package au.com.sellaren.lib

import androidx.annotation.StringRes

import au.com.sellaren.R
import au.com.sellaren.lib.model.VehicleDefinition
import au.com.sellaren.lib.model.VehicleEntry
import au.com.sellaren.lib.model.VehicleLiveUpdate

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class VehicleStatus(
        private val definition: VehicleDefinition,
        private val entry: VehicleEntry?,
        private val liveUpdate: VehicleLiveUpdate?
) {

    val vehicleId = definition.vehicleId
    val make = definition.make
    val name = definition.name
    private val entrantName = entry?.entrantName
    val className = definition.className
    val classId = definition.classId
    val driver = definition.driver
    private val driverFirstName = entry?.driverFirstName
    private val driverLastName = entry?.driverLastName
    val driverCountryCode = definition.driverCountryCode
    val navigator = definition.navigator
    private val navigatorFirstName = entry?.navigatorFirstName
    private val navigatorLastName = entry?.navigatorLastName
    val navigatorCountryCode = definition.navigatorCountryCode
    val skierOne = definition.skierOne
    val skierOneCountryCode = definition.skierOneCountryCode
    val skierTwo = definition.skierTwo
    val skierTwoCountryCode = definition.skierTwoCountryCode
    val bearing = liveUpdate?.bearing
    val latitude = liveUpdate?.latitude
    val longitude = liveUpdate?.longitude
    val distance = liveUpdate?.distance
    val competitionStatus = liveUpdate?.competitionStatus
    val racingStatus = liveUpdate?.racingStatus
    val speed = liveUpdate?.speed
    private val nightMode = liveUpdate?.nightMode
    val secondsSinceLastUpdate = liveUpdate?.secondsSinceLastUpdate

    /**
     * Computed once on first access. A coordinate of exactly 0.0 on either axis counts as no
     * position, so (0.0, 151.2) gives null.
     */
    val latLng by lazy {
        val lat = latitude
        val lng = longitude
        if (lat == null || lat == 0.0 || lng == null || lng == 0.0) {
            null
        } else {
            LatLng(lat, lng)
        }
    }

    /**
     * Takes the text of make before the first space, so "Ford Falcon" gives "Ford". When there is
     * no space, or the space is at index 0, make is returned unchanged.
     */
    val manufacturer by lazy {
        val index = make?.indexOf(' ')
        if (index != null && index > 0) {
            make?.substring(0, index)
        } else make
    }

    /**
     * The vehicle is hidden when nightMode is true or there is no usable position. A null
     * nightMode counts as not night mode.
     */
    fun shouldShowOnMap(): Boolean {
        return nightMode != true && latLng != null
    }

    fun fitsQuery(query: CharSequence): Boolean {
        /**
         * @return true if the input string contains part that matches the query
         */
        fun String?.matches(query: CharSequence): Boolean = this?.contains(query, true) == true

        // Only name, driver, navigator, className and make are searched, and matching ignores
        // case. Null fields never match.
        return name.matches(query) ||
               driver.matches(query) ||
               navigator.matches(query) ||
               className.matches(query) ||
               make.matches(query)
    }

    /**
     * Keeps definition and entry and replaces the whole live update, so passing null clears every
     * live field. require throws IllegalArgumentException when the vehicle IDs differ.
     */
    fun apply(vehicleLiveUpdate: VehicleLiveUpdate?): VehicleStatus {
        require(vehicleLiveUpdate == null || vehicleLiveUpdate.vehicleId == vehicleId) {
            "IDs should match, status id: ${vehicleLiveUpdate?.vehicleId} this id: $vehicleId"
        }
        return VehicleStatus(definition, entry, vehicleLiveUpdate)
    }

    enum class CompetitionStatus(@StringRes val labelRes: Int) {
        @SerializedName("Competing") COMPETING(R.string.competing),
        @SerializedName("Withdrawn") WITHDRAWN(R.string.withdrawn),
    }

    /**
     * Both JSON spellings of in-transport map to the same label. The speed and distance getters
     * only check for RACING.
     */
    enum class RacingStatus(@StringRes val labelRes: Int) {
        @SerializedName("InTransport") IN_TRANSPORT_API(R.string.in_transport),
        @SerializedName("In Transport") IN_TRANSPORT_PUBNUB(R.string.in_transport),
        @SerializedName("Racing") RACING(R.string.racing),
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleStatus) return false
        return definition == other.definition
               && entry == other.entry
               && liveUpdate == other.liveUpdate
    }

    override fun hashCode(): Int {
        var result = definition.hashCode()
        result = 31 * result + (entry?.hashCode() ?: 0)
        result = 31 * result + (liveUpdate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VehicleStatus(definition=$definition, entry=$entry, liveUpdate=$liveUpdate)"
    }
}
