/*
 * Wires the API layer: puts the two interceptors into the app's OkHttp interceptor set, builds one
 * User-Agent string for the app's lifetime, and binds SellaRenApi to its server implementation.
 */
package au.com.ralnoro.api

import android.content.Context
import android.os.Build
import au.com.ralnoro.okhttp.OkHttpInterceptor
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class ApiModule {

    /**
     * Joins the network interceptor set.
     */
    @Provides
    @IntoSet
    internal fun appNetworkInterceptor(appNetworkInterceptor: AppNetworkInterceptor): OkHttpInterceptor = appNetworkInterceptor

    /**
     * Joins the application interceptor set.
     */
    @Provides
    @IntoSet
    internal fun offlineResponseCacheInterceptor(offlineResponseCacheInterceptor: OfflineResponseCacheInterceptor): OkHttpInterceptor =
        offlineResponseCacheInterceptor

    /**
     * For example "SellaRen/1.0 (Android 15; Pixel 8)".
     */
    @Provides
    @Singleton
    internal fun getUserAgent(context: Context): String {
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // Build.VERSION.RELEASE and Build.MODEL are read only once, because the result is a
        // singleton.
        return "SellaRen/$versionName (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }

    /**
     * Singleton, so each consumer of SellaRenApi shares the same SellaRenServerApi instance.
     */
    @Provides
    @Singleton
    internal fun provideSellaRenApi(sellaRenServerApi: SellaRenServerApi): SellaRenApi = sellaRenServerApi
}
