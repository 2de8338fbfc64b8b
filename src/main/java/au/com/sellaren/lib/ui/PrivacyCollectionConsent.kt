/*
 * Wraps one boolean shared preference that records privacy-policy consent. It can be read and
 * written as a property or watched as an Observable of the stored value.
 */
package au.com.sellaren.lib.ui

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable

class PrivacyCollectionConsent(rxPrefs: RxSharedPreferences) {

    private val consentPref: Preference<Boolean> = rxPrefs.getBoolean("privacyPolicyConsentGranted")

    var consentGranted: Boolean
        get() = consentPref.get()
        set(value) = consentPref.set(value)

    fun consent(): Observable<Boolean> {
        return consentPref.asObservable()
    }

}
