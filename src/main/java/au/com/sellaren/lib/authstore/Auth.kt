package au.com.sellaren.lib.authstore

import au.com.ralnoro.api.SellaRenAuthApi
import au.com.sellaren.lib.model.AppTokenRequest
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.slf4j.LoggerFactory

/**
 * Holds the app token that API requests carry. [refreshToken] fetches one when there is none;
 * [tokenStream] replays the current token and emits each new one.
 */
class Auth(private val api: SellaRenAuthApi) {

    private val log = LoggerFactory.getLogger(Auth::class.java.name)

    private val tokenRelay = BehaviorRelay.create<String>()

    /** The request in flight, if any. */
    private var request: Disposable? = null

    /** The current token, or null before the first one arrives or after the server refused it. */
    @Volatile
    var token: String? = null
        private set

    val tokenStream: Observable<String> = tokenRelay.distinctUntilChanged()

    /**
     * Requests a token unless one is held or a request is already running. Errors are logged;
     * the next call tries again.
     */
    @Synchronized
    fun refreshToken() {
        if (token != null || request != null) {
            return
        }
        val call = api.getAppToken(AppTokenRequest(CLIENT_ID))
            .doFinally { synchronized(this) { request = null } }
            .subscribe({ appToken ->
                val value = appToken.value
                if (value.isNullOrBlank()) {
                    log.warn("Token response without a token")
                } else {
                    token = value
                    tokenRelay.accept(value)
                }
            }, { error ->
                log.warn("Token request failed", error)
            })
        // A call that already ended (it ran synchronously) is not in flight.
        request = call.takeUnless { it.isDisposed }
    }

    /**
     * The server answered 401 to [refused]: drop it, if still current, and fetch another.
     */
    fun tokenRefused(refused: String) {
        synchronized(this) {
            if (token == refused) {
                token = null
            }
        }
        refreshToken()
    }

    companion object {
        /** The id this app sends when asking for a token. */
        const val CLIENT_ID = "au.com.sellaren.android"
    }
}
