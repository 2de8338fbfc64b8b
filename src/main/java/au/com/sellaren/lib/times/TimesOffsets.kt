/*
 * Stores footer height and bar visibility in RxSharedPreferences as read-write properties. It also
 * exposes footer height as an observable stream, which TimesFragment uses to pad its content.
 */
package au.com.sellaren.lib.times

import au.com.ralnoro.rx.preference

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable

class TimesOffsets(private val rxPrefs: RxSharedPreferences) {
    private val footerHeightPreference: Preference<Int> = rxPrefs.getInteger("footerHeight")
    private val barVisibilityPreference: Preference<Float> = rxPrefs.getFloat("barVisibility")

    var footerHeight: Int by footerHeightPreference.preference()

    var barVisibility: Float by barVisibilityPreference.preference()

    fun footerHeight(): Observable<Int> {
        return footerHeightPreference.asObservable()
    }
}
