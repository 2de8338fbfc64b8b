package au.com.sellaren.lib.model

import com.android.billingclient.api.SkuDetails

import org.joda.time.Duration
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder

/**
 * Event listing for a given event.
 */
data class EventListing(
    val event: Event,
    val skuDetails: SkuDetails? = null,
    val wereNoSkuDetailsFound: Boolean = false,
    val isPurchased: Boolean = false
) {

    companion object {

        /**
         * Joda formatters are immutable, so one instance is shared. For example, 3723 s prints as
         * "1:02:03".
         */
        private val periodFormatter = PeriodFormatterBuilder()
            .appendHours()
            .appendSuffix(":")
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendMinutes()
            .appendSuffix(":")
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendSeconds()
            .toFormatter()

        /**
         * Creates an event listing for a purchasable event.
         *
         * @param event the event to list
         * @param skuDetails the Google product info
         * @return event listing
         */
        fun purchasable(event: Event, skuDetails: SkuDetails) =
            EventListing(
                event = event,
                skuDetails = skuDetails
            )

        /**
         * Creates an event listing for an event that is already purchased and
         * cannot be purchased again.
         *
         * @param event the event to list
         * @return event listing
         */
        fun purchased(event: Event) =
            EventListing(
                event = event,
                isPurchased = true
            )

        /**
         * Creates an event listing for an event for which no product info was found.
         *
         * @param event the event to list
         * @return event listing
         */
        fun noSkuDetailsFound(event: Event) =
            EventListing(
                event = event,
                wereNoSkuDetailsFound = true
            )

        /**
         * Creates an event listing for a free event.
         *
         * @param event the event to list
         * @return event listing
         */
        fun createFree(event: Event) =
            EventListing(
                event = event
            )
    }

    /**
     * Countdown text for the time until the event's app data from this listing is made available.
     *
     * @return countdown text or null if app data is available
     */
    fun countdownText(): String? {
        // A null start instant means now
        val diff = Duration(null, event.getAppAvailableUtc())
        // Whole seconds only. The sub-second remainder is dropped.
        val seconds = diff.standardSeconds
        // A missing availability time gives a zero duration, so the result is null. Times already
        // passed give zero or negative seconds, which also give null.
        return if (!event.isAppAvailable() && seconds > 0) {
            val millis = seconds * 1000
            // The time period type has no days field, so 30 hours prints as "30:00:00".
            val period = Period(millis).normalizedStandard(PeriodType.time())
            periodFormatter.print(period)

        } else {
            null
        }
    }
}
