package au.com.sellaren.lib.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

class Inventory(val skuDetails: List<SkuDetails>, val purchases: List<Purchase>) {
    /**
     * Only a completed purchase counts; a pending one does not.
     */
    fun hasPurchase(skuId: String) =
            purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED && skuId in it.skus }

    fun skuDetails(skuId: String): SkuDetails? = skuDetails.firstOrNull { it.sku == skuId }
}
