/*
 * Same fields as AccessCodeAccepted but a separate type, so instances of the two never compare
 * equal.
 */
package au.com.sellaren.lib.ui.fragment

data class AccessCodeInvalid(val accessCode: String, val eventId: Int)
