/*
 * Exposes Google Play in-app billing as Rx streams. A single shared billing connection is opened
 * on first subscription, handed to later subscribers from a one-item replay, and closed when the
 * last subscriber leaves. Purchase updates, both from the client's listener and from the purchase
 * query run right after setup, go through onPurchasesUpdated. That method acknowledges new
 * purchases, publishes the list to purchasesSubject, and routes failures to purchaseErrorsSubject.
 * inventory pairs those purchases with SKU details queried for the ids of the events that rxEvents
 * supplies.
 */
package au.com.sellaren.lib.billing

import android.app.Activity
import android.app.Application
import au.com.sellaren.R
import au.com.sellaren.lib.event.RxEvents
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.slf4j.LoggerFactory

class PlayBillingManager(
  private val app: Application,
  private val rxEvents: RxEvents
) : BillingManager {
  private val log = LoggerFactory.getLogger(PlayBillingManager::class.java.name)

  // Shared connection, ended once the last subscriber goes away
  private val billingClient =
    Observable.using(
      {
        val builder = BillingClient.newBuilder(app)
        builder.enablePendingPurchases()
        // Purchases made through launchPurchaseFlow are reported here, not through the Completable
        // that call returns.
        builder.setListener { result, list -> onPurchasesUpdated(result.getResponseCodeOrError(), list) }
        builder.build()
      },
      { client ->
        Observable.create<BillingClient> { emitter ->
          client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
              // A failed setup errors the shared stream, so every current subscriber receives the
              // BillingException.
              if (billingResult.getResponseCodeOrError() != BillingClient.BillingResponseCode.OK) {
                emitter.onError(billingException(billingResult.getResponseCodeOrError()))
              } else {
                emitter.onNext(client)
                // Existing purchases are loaded right after connecting, so purchasesSubject shows
                // owned items even when no new purchase arrives.
                val result = client.queryPurchases(BillingClient.SkuType.INAPP)
                onPurchasesUpdated(result.responseCode, result.purchasesList)
              }
            }

            override fun onBillingServiceDisconnected() {
              // A disconnect is reported as code -1. This stream has no retry of its own.
              emitter.onError(billingException(-1))
            }
          })
        }
      },
      {
        // endConnection is called only on a ready client, so a client whose setup never finished
        // is not ended here.
        if (it.isReady) it.endConnection()
      }
    )
      .replay(1)
      .refCount()

  /**
   * The empty default lets inventory emit as soon as SKU details arrive, without waiting for a
   * purchase update.
   */
  private val purchasesSubject = BehaviorSubject.createDefault<List<Purchase>>(listOf())

  internal val purchaseErrorsSubject = PublishSubject.create<BillingException>()

  /**
   * For OK, a list holding one PURCHASED unacknowledged item and one PENDING item acknowledges
   * only the first but publishes both. A null list is published as empty. USER_CANCELED is dropped
   * silently, and every other code becomes an error.
   */
  private fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
    if (responseCode == BillingClient.BillingResponseCode.OK) {
      purchases?.let { list ->
        list
          .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
          .map { it.purchaseToken }
          .forEach(::acknowledgePurchase)
      }
      purchasesSubject.onNext(purchases.orEmpty())
    } else if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
      purchaseErrorsSubject.onNext(billingException(responseCode))
    }
  }

  private fun acknowledgePurchase(purchaseToken: String) {
    log.info("Acknowledging purchase...")
    // take(1) borrows the shared connection, connecting it if needed, and drops its subscription
    // after the first client.
    val observable = billingClient
      .take(1)
      .map { client ->
        val ackPurchase = AcknowledgePurchaseParams.newBuilder()
          .setPurchaseToken(purchaseToken)
          .build()
        client.acknowledgePurchase(
          ackPurchase,
          AcknowledgePurchaseResponseListener { billingResult ->
            val responseCode = billingResult.responseCode
            // The listener carries the acknowledgement's real outcome. Only non-OK codes reach
            // purchaseErrorsSubject.
            log.info("Acknowledge successful? {}", responseCode)
            if (responseCode != BillingClient.BillingResponseCode.OK) {
              purchaseErrorsSubject.onNext(billingException(responseCode))
            }
          })
      }
    // With an unbound scope, the subscription is tied to no lifecycle and lasts until the stream
    // ends.
    val autoDispose = AutoDispose.autoDisposable<Unit>(ScopeProvider.UNBOUND)
    observable.`as`(autoDispose).subscribe({
      // This runs once the request has been issued, before the listener reports its result.
      log.info("Purchase acknowledged successfully: $purchaseToken")
    }, {
      log.error("Failed to acknowledge purchase: $purchaseToken", it)
    })
  }

  /**
   * The Completable completes once the flow is launched. The purchase result arrives later through
   * onPurchasesUpdated.
   */
  override fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails): Completable {
    return billingClient
      .take(1)
      .map { client ->
        val flowParams = BillingFlowParams.newBuilder()
          .setSkuDetails(skuDetails)
          .build()
        val responseCode = client.launchBillingFlow(activity, flowParams).getResponseCodeOrError()
        // Throwing inside map turns a non-OK launch code into the Completable's error.
        if (responseCode != BillingClient.BillingResponseCode.OK) throw billingException(responseCode)
      }
      .ignoreElements()
  }

  /**
   * Emits a fresh Inventory whenever either the SKU details or the purchase list changes.
   */
  override fun inventory() = Observables
    .combineLatest(skuDetails(), purchasesSubject)
    .map { (skus, purchases) -> Inventory(skus, purchases) }

  /**
   * hide keeps callers from pushing errors into the subject.
   */
  override fun purchaseErrors() = purchaseErrorsSubject
    .hide()

  /**
   * The message is built from the error_billing string resource filled with the code.
   */
  internal fun billingException(code: Int) =
    BillingException(
      code,
      app.getString(R.string.error_billing, code)
    )

  /**
   * Each new events list or client emission triggers a new query for those events' SKU ids.
   */
  private fun skuDetails(): Observable<List<SkuDetails>> {
    return Observables
      .combineLatest(rxEvents.events(), billingClient)
      .flatMap { (events, client) ->
        val paramsBuilder =
          SkuDetailsParams.newBuilder()
            .setSkusList(events.map { it.getSkuId() })
            .setType(BillingClient.SkuType.INAPP)

        Observable.create<List<SkuDetails>> { emitter ->
          client.querySkuDetailsAsync(paramsBuilder.build()) { responseCode, results ->
            if (responseCode.getResponseCodeOrError() == BillingClient.BillingResponseCode.OK) {
              // Each query yields exactly one list and then completes.
              emitter.onNext(results.orEmpty())
              emitter.onComplete()
            } else {
              emitter.onError(billingException(responseCode.getResponseCodeOrError()))
            }
          }
        }
      }
  }
}
