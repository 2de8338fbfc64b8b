package au.com.sellaren.lib.billing

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * In-app purchases of event access.
 */
interface BillingManager {
    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails): Completable

    /**
     * The store's details of the events' products and the user's purchases.
     */
    fun inventory(): Observable<Inventory>

    /**
     * Errors of purchases that are under way.
     */
    fun purchaseErrors(): Observable<BillingException>
}
