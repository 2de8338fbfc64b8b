package au.com.sellaren.lib.ui

import au.com.sellaren.lib.model.Event

/**
 * Posted on the bus when the user opens an event.
 */
data class EventOpenedEvent(val event: Event)
