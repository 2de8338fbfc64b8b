package com.lorlano.daggie.manup

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Observable
import okhttp3.OkHttpClient

@Module
class ManUpModule {
    /** Checks the config each time the app comes to the foreground. */
    @Provides @IntoSet
    @JvmName("initializer\$daggie_manup_release")
    fun initializer(httpClient: OkHttpClient, config: ManUpConfig, foreground: Observable<Boolean>): (Application) -> Unit = {
        ManUp(it, httpClient, config).start(foreground)
    }
}
