/*
 * Holds event data parsed by Gson, with defaults for fields missing from the input. Start and
 * finish are clock times with no zone. Each check reads them in a fixed-offset zone built from the
 * event's offset in hours, then compares the result with the current instant. Events sort by start
 * time. The SKU id and the free flag are derived from eventId and pricingTier.
 */
package au.com.sellaren.lib.model

import android.net.Uri

import com.google.gson.annotations.SerializedName

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants.MILLIS_PER_HOUR
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

data class Event(
    @field:SerializedName("EventId") val eventId: Int = 0,
    @field:SerializedName("PricingTier") private val pricingTier: Int = 99,
    @field:SerializedName("Name") val name: String? = null,
    @field:SerializedName("Start") val start: LocalDateTime? = null,
    @field:SerializedName("Finish") val finish: LocalDateTime? = null,
    @field:SerializedName("AppAvailable") private val appAvailable: DateTime? = null,
    @field:SerializedName("TimeZone") private val timeZoneOffset: Double = 0.0,
    @field:SerializedName("MetricUnits") val isMetric: Boolean = false,
    @field:SerializedName("NightMode") val isNightMode: Boolean = false,
    @field:SerializedName("StageTimesVisible")
    val areStageTimesVisible: Boolean = false,
    @field:SerializedName("SplitTimesVisible")
    val areSplitTimesVisible: Boolean = false,
    @field:SerializedName("ResultsVisible")
    val areResultsVisible: Boolean = false,
    @field:SerializedName("Description") val description: String? = null,
    @field:SerializedName("FeatureImageUrl")
    val featureImageUri: Uri? = null,
    @field:SerializedName("SmallImageUrl")
    val smallImageUri: Uri? = null,
    @field:SerializedName("SponsorImageUrl")
    val sponsorImageUri: Uri? = null,
    @field:SerializedName("SponsorLinkUrl")
    val sponsorLinkUri: Uri? = null,
    @field:SerializedName("CountryCode") var countryCode: String? = null,
    @field:SerializedName("Location") var location: String? = null
) : Comparable<Event> {

    /** Orders by [start] */
    override fun compareTo(other: Event): Int {
        // Throws a NullPointerException when this event's start is null.
        return start!!.compareTo(other.start)
    }

    /**
     * pricingTier defaults to 99, so only an explicit 0 from the data makes an event free.
     */
    fun isFree(): Boolean = pricingTier == 0

    /**
     * For example, eventId 42 gives "au.com.sellaren.event42".
     */
    fun getSkuId(): String = String.format(Locale.ROOT, "au.com.sellaren.event%s", eventId)

    /**
     * Returns false if either time is missing, and compares calendar dates only. For example,
     * 09:00 to 23:30 on one day gives true, while finishing at 00:30 the next day gives false.
     */
    fun doesFinishOnStartDay(): Boolean {
        return finish != null &&
                start != null &&
                finish.toLocalDate() == start.toLocalDate()
    }

    /**
     * The offset is in hours and may be fractional. For example, 9.5 × 3,600,000 gives 34,200,000
     * ms, which is +09:30.
     */
    fun getTimeZone(): DateTimeZone {
        return DateTimeZone.forOffsetMillis(
            (timeZoneOffset * MILLIS_PER_HOUR).toInt()
        )
    }

    // A null instant stands for the current time in Joda-Time comparisons
    fun isStarted(): Boolean {
        // A null start counts as not started.
        return start != null && start.toDateTime(getTimeZone()).isBefore(null)
    }

    fun isFinished(): Boolean {
        return finish != null &&
                finish.toDateTime(getTimeZone()).isBefore(null)
    }

    fun isAppAvailable(): Boolean {
        val appAvailableUtc = getAppAvailableUtc()
        // A missing available time never blocks access. Otherwise access opens once that instant
        // is past.
        return appAvailable == null || appAvailableUtc == null || appAvailableUtc.isBefore(null)
    }

    override fun toString(): String {
        return "Event: $eventId"
    }

    fun getAppAvailableUtc(): DateTime? {
        return if (appAvailable == null) {
            null
        } else {
            // Keeps the clock fields but reads them in the event's offset, then shows that instant
            // in the default zone. For example, 10:00 with offset 10.0 becomes 00:00 UTC.
            appAvailable.withZoneRetainFields(getTimeZone())?.withZone(null)
        }
    }
}
