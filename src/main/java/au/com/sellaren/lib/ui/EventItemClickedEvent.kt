package au.com.sellaren.lib.ui

import au.com.sellaren.lib.model.EventListing

/**
 * Posted on the bus when the user picks an event in the list.
 */
data class EventItemClickedEvent(val eventListing: EventListing)
