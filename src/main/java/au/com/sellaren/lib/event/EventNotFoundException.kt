/*
 * Unchecked exception for an unknown event id, carrying a fixed message.
 */
package au.com.sellaren.lib.event

class EventNotFoundException : RuntimeException("Invalid Event id")
