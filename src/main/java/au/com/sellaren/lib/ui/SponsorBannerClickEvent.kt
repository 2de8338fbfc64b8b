/*
 * Event data carrying an event id, compared by value as a data class.
 */
package au.com.sellaren.lib.ui

data class SponsorBannerClickEvent(val eventId: Int)
