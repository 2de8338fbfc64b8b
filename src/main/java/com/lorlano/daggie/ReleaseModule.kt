package com.lorlano.daggie

import au.com.ralnoro.api.ServerSetting
import au.com.sellaren.lib.liveupdates.PubnubUpdateFactory
import au.com.sellaren.lib.model.LiveUpdate
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Flowable
import javax.inject.Singleton

@Module
class ReleaseModule {

    /**
     * The API base URL; Retrofit needs the trailing slash. The `sellaren.server` setting points it
     * at another server (see ServerSetting).
     */
    @Provides
    @Singleton
    fun provideApiUrl(): String = ServerSetting.url("api/", "https://api.sellaren.example/api/")

    /**
     * Live updates of an event come from PubNub.
     */
    @Provides
    @Singleton
    fun provideUpdateFactory(gson: Gson): (Int) -> Flowable<LiveUpdate> = PubnubUpdateFactory(gson)
}
