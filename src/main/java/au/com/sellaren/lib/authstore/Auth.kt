package au.com.sellaren.lib.authstore

import au.com.ralnoro.api.SellaRenAuthApi
import au.com.sellaren.lib.model.AppTokenRequest
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.slf4j.LoggerFactory

/**
 * Holds the app token that API requests carry. [refreshToken] fetches one when there is none;
 * [tokenStream] replays the current token and emits each new one, or fails with a failed request.
 */
class Auth(private val api: SellaRenAuthApi) {

    private val log = LoggerFactory.getLogger(Auth::class.java.name)

    private val tokenRelay = BehaviorRelay.create<String>()

    private val errorRelay = PublishRelay.create<Throwable>()

    /** The request in flight, if any. */
    private var request: Disposable? = null

    /** The current token, or null before the first one arrives or after the server refused it. */
    @Volatile
    var token: String? = null
        private set

    /**
     * Subscribing asks for a token when none is held or requested, so a subscriber that retries
     * after a failure asks again; the request's failure ends the stream with its error.
     */
    val tokenStream: Observable<String> = Observable.merge(
            tokenRelay,
            errorRelay.flatMap { Observable.error<String>(it) },
            Completable.fromAction { refreshToken() }.toObservable()
    ).distinctUntilChanged()

    /**
     * Requests a token unless one is held or a request is already running. Errors are logged and
     * end [tokenStream]'s subscribers; the next call tries again.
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
                errorRelay.accept(error)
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
