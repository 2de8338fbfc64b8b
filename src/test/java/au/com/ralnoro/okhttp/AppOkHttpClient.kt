package au.com.ralnoro.okhttp

import android.app.Application
import okhttp3.OkHttpClient

/**
 * The app's OkHttpClient as OkHttpModule builds it (its methods are package-private), for tests.
 */
fun appOkHttpClient(app: Application, application: Set<OkHttpInterceptor>, network: Set<OkHttpInterceptor>): OkHttpClient =
    OkHttpModule().run { okHttpClient(cache(app), cookieJar(app), application, network) }
