package au.com.sellaren.lib.eventstore

import au.com.sellaren.lib.billing.BillingManager
import au.com.sellaren.lib.billing.Inventory
import au.com.sellaren.lib.billing.onErrorReturnNone
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.model.Event
import au.com.sellaren.lib.model.EventListing
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * The events with what the store knows of them: free, purchased, for sale, or without product
 * info. A billing error or a device without Play billing does not hold the list back: its events
 * are then listed as having no product info.
 */
class EventListings(rxEvents: RxEvents, billingManager: BillingManager) {

    private val listings: Observable<List<EventListing>> = Observables
        .combineLatest(
            rxEvents.events(),
            billingManager.inventory().onErrorReturnNone().startWith(None)
        )
        .map { (events, inventory) -> events.map { listing(it, inventory.value) } }
        .replay(1)
        .refCount()

    /** All events' listings, in the server's order. */
    fun listings(): Observable<List<EventListing>> = listings

    /** The listing of one event, or None when there is no such event (any more). */
    fun listing(eventId: Int): Observable<Optional<EventListing>> =
        listings.map { list -> list.firstOrNull { it.event.eventId == eventId }.toOptional() }

    private fun listing(event: Event, inventory: Inventory?): EventListing {
        val skuDetails = inventory?.skuDetails(event.getSkuId())
        return when {
            event.isFree() -> EventListing.createFree(event)
            inventory?.hasPurchase(event.getSkuId()) == true -> EventListing.purchased(event)
            skuDetails != null -> EventListing.purchasable(event, skuDetails)
            else -> EventListing.noSkuDetailsFound(event)
        }
    }
}
