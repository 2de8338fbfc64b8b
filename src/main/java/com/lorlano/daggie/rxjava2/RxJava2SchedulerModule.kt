/*
 * Provides the io, computation and main-thread schedulers as named singletons. It also contributes
 * an ordered initializer that installs those same instances as the RxJava and RxAndroid scheduler
 * handlers, so later calls to Schedulers.io(), Schedulers.computation() and
 * AndroidSchedulers.mainThread() return the injected schedulers.
 */
package com.lorlano.daggie.rxjava2

import android.app.Application
import com.lorlano.daggie.Ordered
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import javax.inject.Named
import javax.inject.Singleton

/**
 * The app's schedulers; the initializer makes RxJava's own io/computation/main-thread schedulers
 * these same ones.
 */
@Module
class RxJava2SchedulerModule {
    @Provides @Singleton @Named("io")
    @JvmName("ioScheduler\$daggie_rxjava2_release")
    fun ioScheduler(): Scheduler = Schedulers.io()

    @Provides @Singleton @Named("computation")
    @JvmName("computationScheduler\$daggie_rxjava2_release")
    fun computationScheduler(): Scheduler = Schedulers.computation()

    @Provides @Singleton @Named("main")
    @JvmName("mainThreadScheduler\$daggie_rxjava2_release")
    fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Provides @Singleton @IntoSet
    @JvmName("initializer\$daggie_rxjava2_release")
    fun initializer(@Named("io") io: Scheduler, @Named("computation") computation: Scheduler,
                    @Named("main") main: Scheduler): Ordered<(Application) -> Unit> = Ordered(SCHEDULERS_ORDER, {
        // Each handler ignores the default scheduler it is given and returns the injected one. The
        // injected io and computation schedulers come from Schedulers before any handler is set,
        // so they are RxJava's own defaults.
        RxJavaPlugins.setIoSchedulerHandler { io }
        RxJavaPlugins.setComputationSchedulerHandler { computation }
        RxAndroidPlugins.setMainThreadSchedulerHandler { main }
    })

    companion object {
        const val SCHEDULERS_ORDER = -90
    }
}
