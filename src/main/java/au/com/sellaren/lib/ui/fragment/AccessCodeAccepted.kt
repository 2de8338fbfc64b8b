/*
 * Immutable value pairing an access code with an event id, compared by value.
 */
package au.com.sellaren.lib.ui.fragment

data class AccessCodeAccepted(val accessCode: String, val eventId: Int)
