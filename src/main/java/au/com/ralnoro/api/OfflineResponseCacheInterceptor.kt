package au.com.ralnoro.api

import android.content.Context
import android.net.ConnectivityManager
import au.com.ralnoro.okhttp.OkHttpInterceptor
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.slf4j.LoggerFactory
import java.io.IOException
import java.net.HttpURLConnection.HTTP_GATEWAY_TIMEOUT

/**
 * Application interceptor: when there is no network (ConnectivityManager says so, or the call
 * fails with an IOException) the response from OkHttp's cache is served instead, however old.
 * The [SKIP_OFFLINE_CACHE] header (a manual refresh) is removed and forces the network.
 */
class OfflineResponseCacheInterceptor(private val context: Context) : OkHttpInterceptor {

    private val log = LoggerFactory.getLogger(OfflineResponseCacheInterceptor::class.java.name)

    private val interceptor = Interceptor { chain ->
        val skipOfflineCache = chain.request().header(SKIP_OFFLINE_CACHE).toBoolean()
        val request = chain.request().newBuilder().removeHeader(SKIP_OFFLINE_CACHE).build()
        when {
            skipOfflineCache -> chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build())
            !isOnline() -> fromCache(chain, request) ?: chain.proceed(request)
            else -> try {
                chain.proceed(request)
            } catch (e: IOException) {
                log.debug("Network failed, trying the offline cache :: url={}", request.url, e)
                fromCache(chain, request) ?: throw e
            }
        }
    }

    /**
     * The cached response, or null when none is stored (OkHttp answers 504 to only-if-cached).
     */
    private fun fromCache(chain: Interceptor.Chain, request: Request): Response? {
        val response = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
        if (response.code == HTTP_GATEWAY_TIMEOUT && response.cacheResponse == null) {
            response.close()
            return null
        }
        return response
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    override fun getInterceptor(): Interceptor = interceptor

    override fun getPriority(): Int = 0

    companion object {
        /** Request header carrying SellaRenApi's skipOfflineCache ("true" forces the network). */
        const val SKIP_OFFLINE_CACHE = "X-Skip-Offline-Cache"
    }
}
