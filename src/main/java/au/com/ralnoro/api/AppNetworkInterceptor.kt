package au.com.ralnoro.api

import android.content.Context
import au.com.ralnoro.okhttp.OkHttpInterceptor
import au.com.sellaren.lib.authstore.Auth
import dagger.Lazy
import okhttp3.Interceptor
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Network interceptor: sets the app's User-Agent on every request and, when Auth holds a token,
 * `Authorization: Bearer <token>`. It never waits for a token, because the token request itself
 * passes through here. A 401 tells Auth that the token it sent was refused.
 */
class AppNetworkInterceptor(
    context: Context,
    private val userAgent: String,
    private val auth: Lazy<Auth>
) : OkHttpInterceptor {

    private val interceptor = Interceptor { chain ->
        val token = auth.get().token
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .build()
        chain.proceed(request).also {
            if (it.code == HTTP_UNAUTHORIZED && token != null) {
                auth.get().tokenRefused(token)
            }
        }
    }

    override fun getInterceptor(): Interceptor = interceptor

    override fun getPriority(): Int = 0
}
