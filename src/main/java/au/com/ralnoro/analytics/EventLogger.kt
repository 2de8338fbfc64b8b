/*
 * Turns app events posted on a shared bus into analytics logs and crash checkpoints. The class is
 * used as a function of the Application: invoking it subscribes once per event class, and each
 * filter matches the exact runtime class, so subclasses are not picked up. Each handler passes
 * category, action, label and optional value to trackEvent, which sends a Firebase event and
 * records the same data as a checkpoint. Purchases go through trackPurchase instead and are not
 * checkpointed. Opened events also read and rewrite a comma-separated id list kept in shared
 * preferences.
 */
package au.com.ralnoro.analytics

import android.app.Application
import androidx.core.os.bundleOf
import au.com.sellaren.lib.billing.ItemPurchaseEvent
import au.com.sellaren.lib.map.MarkerSelectedEvent
import au.com.sellaren.lib.map.MarkerType
import au.com.sellaren.lib.map.NextMapTypeEvent
import au.com.sellaren.lib.map.ToggleMyLocationEvent
import au.com.sellaren.lib.settings.SelectedFeedbackEvent
import au.com.sellaren.lib.settings.SelectedWebsiteEvent
import au.com.sellaren.lib.ui.EventItemClickedEvent
import au.com.sellaren.lib.ui.EventOpenedEvent
import au.com.sellaren.lib.ui.SponsorBannerClickEvent
import au.com.sellaren.lib.ui.StageSelectedEvent
import au.com.sellaren.lib.ui.fragment.AccessCodeAccepted
import au.com.sellaren.lib.ui.fragment.AccessCodeInvalid
import au.com.ralnoro.analytics.crash.CheckPointRecorder
import au.com.ralnoro.bus.Bus
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Currency

/**
 * Invoking this more than once adds another full set of subscriptions, so each bus event would
 * then be logged once per invocation; the subscriptions are not kept, so nothing here disposes
 * them.
 */
class EventLogger(private val bus: Bus,
                  private val checkPointRecorder: CheckPointRecorder,
                  private val rxPrefs: RxSharedPreferences,
                  private val firebaseAnalytics: FirebaseAnalytics) : (Application) -> Unit {

    /**
     * Empty when nothing has been recorded; otherwise holds up to 10 event ids joined by commas,
     * oldest first.
     */
    private val recentEvents: Preference<String> = rxPrefs.getString("mostRecentEvents", "")

    override fun invoke(application: Application) {
        bus.observeAll().filter { it.javaClass == ItemPurchaseEvent::class.java }.cast(ItemPurchaseEvent::class.java).subscribe { event ->
            trackPurchase(event)
        }

        bus.observeAll().filter { it.javaClass == EventOpenedEvent::class.java }.cast(EventOpenedEvent::class.java).subscribe { event ->

            // Remember the last 10 opened event ids; a free event is only tracked the first time it is opened
            val recentEventsList = if (recentEvents.get().isNullOrBlank()) listOf() else recentEvents.get().split(",")
            // Ids are compared as strings because the stored list comes back as split text.
            val eventId = event.event.eventId.toString()

            if (!recentEventsList.contains(eventId)) {
                // takeLast drops the oldest ids, so with "1,2,...,10" stored, opening id 11 stores
                // "2,...,11". The list grows for every newly seen event, free or not, so paid
                // events also push older ids out.
                recentEvents.set(recentEventsList.plus(event.event.eventId).takeLast(10).joinToString(","))

                // Reached only for ids not among the last 10 opened, so reopening a recent free
                // event logs nothing.
                if (event.event.isFree())
                    trackEvent("content", "free_event_opened", event.event.eventId)
            }
        }

        bus.observeAll().filter { it.javaClass == ToggleMyLocationEvent::class.java }.cast(ToggleMyLocationEvent::class.java).subscribe { event ->
            trackEvent("map_settings", "selected_mylocation", event.show)
        }

        bus.observeAll().filter { it.javaClass == NextMapTypeEvent::class.java }.cast(NextMapTypeEvent::class.java).subscribe { event ->
            trackEvent("map_settings", "selected_maptype", event.mapType)
        }

        // Only stage start, stage finish and vehicle markers are logged; every other marker type
        // is ignored.
        bus.observeAll().filter { it.javaClass == MarkerSelectedEvent::class.java }.cast(MarkerSelectedEvent::class.java).subscribe { event ->
            when (event.markerTag.markerType) {
                MarkerType.STAGE_START -> trackEvent("map_action", "selected_stage_start_marker", event.markerTag.itemId)
                MarkerType.STAGE_FINISH -> trackEvent("map_action", "selected_stage_finish_marker", event.markerTag.itemId)
                MarkerType.VEHICLE -> trackEvent("map_action", "selected_vehicle_marker", event.markerTag.itemId)
                else -> {}
            }
        }

        bus.observeAll().filter { it.javaClass == StageSelectedEvent::class.java }.cast(StageSelectedEvent::class.java).subscribe { event ->
            trackEvent("map_action", "selected_stage", event.stage.stageId)
        }

        bus.observeAll().filter { it.javaClass == SelectedWebsiteEvent::class.java }.cast(SelectedWebsiteEvent::class.java).subscribe { event ->
            trackEvent("settings", "selected_website")
        }

        bus.observeAll().filter { it.javaClass == SelectedFeedbackEvent::class.java }.cast(SelectedFeedbackEvent::class.java).subscribe { event ->
            trackEvent("settings", "selected_feedback")
        }

        bus.observeAll().filter { it.javaClass == EventItemClickedEvent::class.java }.cast(EventItemClickedEvent::class.java).subscribe { event ->
            trackEvent("content", "clicked_event_item", event.eventListing.event.eventId)
        }

        bus.observeAll().filter { it.javaClass == SponsorBannerClickEvent::class.java }.cast(SponsorBannerClickEvent::class.java).subscribe { event ->
            trackEvent("sponsor", "pressed_banner", event.eventId)
        }

        // The access code goes in the label slot and the event id, converted to Long, goes in the
        // numeric value slot.
        bus.observeAll().filter { it.javaClass == AccessCodeAccepted::class.java }.cast(AccessCodeAccepted::class.java).subscribe { event ->
            trackEvent("access_code", "accepted", event.accessCode, event.eventId.toLong())
        }

        bus.observeAll().filter { it.javaClass == AccessCodeInvalid::class.java }.cast(AccessCodeInvalid::class.java).subscribe { event ->
            trackEvent("access_code", "invalid", event.accessCode, event.eventId.toLong())
        }
    }

    /**
     * The label is turned into a string, so a Boolean, map type or id all fit the ITEM_NAME param,
     * and a null label stores a null entry. The value is added as a string under "value" only when
     * it is given.
     */
    private fun trackEvent(category: String, action: String, label: Any? = null, value: Long? = null) {
        firebaseAnalytics.logEvent(category, bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to action,
                FirebaseAnalytics.Param.ITEM_NAME to label?.toString()).also { if (value != null) it.putString("value", value.toString()) })

        checkPointRecorder.addCheckpoint(category, action, label?.toString(), value)
    }

    private fun trackPurchase(event: ItemPurchaseEvent) {
        // Dividing priceAmountMicros by one million gives the price in currency units, so 2990000
        // micros becomes 2.99. Currency.getInstance throws IllegalArgumentException for a code
        // that is not a valid ISO 4217 code.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE,
                bundleOf(
                        FirebaseAnalytics.Param.VALUE to event.skuDetails.priceAmountMicros / 1000000.0,
                        FirebaseAnalytics.Param.CURRENCY to Currency.getInstance(event.skuDetails.priceCurrencyCode).currencyCode,
                        FirebaseAnalytics.Param.ITEM_NAME to event.event.name,
                        FirebaseAnalytics.Param.ITEM_ID to event.event.getSkuId(),
                        FirebaseAnalytics.Param.SUCCESS to true))
    }
}
