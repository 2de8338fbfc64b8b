package au.com.sellaren.lib.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.Some
import io.reactivex.Observable
import org.slf4j.LoggerFactory

/**
 * A missing result counts as an error.
 */
fun BillingResult?.getResponseCodeOrError(): Int = this?.responseCode ?: BillingClient.BillingResponseCode.ERROR

/**
 * An error ends the stream with None instead, so that billing troubles don't hold back what is
 * combined with it.
 */
fun <T : Any> Observable<T>.onErrorReturnNone(): Observable<Optional<T>> = map<Optional<T>> { Some(it) }.onErrorReturn {
    LoggerFactory.getLogger("billing").warn("Billing unavailable", it)
    None
}
