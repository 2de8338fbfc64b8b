/*
 * Binds the production configuration source and routes billing to the Play billing implementation.
 */
package au.com.ralnoro.inject

import au.com.sellaren.lib.billing.BillingManager
import au.com.sellaren.lib.billing.PlayBillingManager
import com.lorlano.daggie.manup.ManUpConfig
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@Module
class ProductionModule {

    /**
     * toHttpUrlOrNull returns null for an unparseable URL, and the !! then throws when this config
     * is provided.
     */
    @Provides
    internal fun manUpConfig() = ManUpConfig(au.com.ralnoro.api.ServerSetting.url("config/app-android.json", "http://config-files.example/app-android.json").toHttpUrlOrNull()!!)

    @Provides
    internal fun provideBillingManager(playBillingManager: PlayBillingManager): BillingManager {
        return playBillingManager
    }
}
