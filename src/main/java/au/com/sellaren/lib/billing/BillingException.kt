package au.com.sellaren.lib.billing

/**
 * A Play Billing failure, with its BillingClient.BillingResponseCode.
 */
class BillingException(val responseCode: Int, message: String) : Exception(message)
