package au.com.sellaren.lib.billing

import au.com.sellaren.lib.model.Event
import com.android.billingclient.api.SkuDetails

/**
 * Posted on the bus when the user buys access to an event.
 */
data class ItemPurchaseEvent(val event: Event, val skuDetails: SkuDetails)
