package au.com.sellaren.lib.billing

import au.com.ralnoro.api.SellaRenApi
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Access codes (vouchers) that open an event without a purchase. The server checks each code;
 * only a code it accepts is kept, one per event.
 */
class AccessCodes(private val api: SellaRenApi, private val rxPrefs: RxSharedPreferences) {

    private fun preference(eventId: Int): Preference<String> = rxPrefs.getString("accessCode_$eventId", "")

    /**
     * The event's stored code, "" when there is none: emits at once and on each change.
     */
    fun accessCode(eventId: Int): Observable<String> = preference(eventId).asObservable()

    /**
     * Asks the server whether [code] opens the event. An accepted code is stored, so
     * [accessCode] emits it; a refused one is not.
     */
    fun verify(eventId: Int, code: String): Single<Boolean> =
        api.checkVoucherCode(eventId, code, skipOfflineCache = true)
            .firstOrError()
            .doOnSuccess { valid -> if (valid) preference(eventId).set(code) }
}
