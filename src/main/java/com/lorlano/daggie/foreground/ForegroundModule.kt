package com.lorlano.daggie.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Observable
import javax.inject.Singleton

/**
 * Whether the app is in the foreground: true while at least one of its activities is started.
 */
@Module
class ForegroundModule {
    @Provides @Singleton
    @JvmName("tracker\$daggie_foreground_release")
    fun tracker() = Tracker()

    /** Emits the current state on subscription, then each change. */
    @Provides @Singleton
    @JvmName("observable\$daggie_foreground_release")
    fun observable(tracker: Tracker): Observable<Boolean> = tracker.foreground.distinctUntilChanged()

    @Provides @IntoSet
    @JvmName("activityLifecycleCallbacks\$daggie_foreground_release")
    fun activityLifecycleCallbacks(tracker: Tracker): Application.ActivityLifecycleCallbacks = tracker

    /**
     * Counts started activities. An activity stopped to be recreated for a configuration change
     * (rotation) is still counted until its new instance starts, so the app stays in the foreground.
     */
    class Tracker : Application.ActivityLifecycleCallbacks {
        private val relay = BehaviorRelay.createDefault(false)
        private var started = 0
        private var recreating = 0

        val foreground: Observable<Boolean> get() = relay.hide()

        override fun onActivityStarted(activity: Activity) {
            if (recreating > 0) recreating-- else started++
            relay.accept(started > 0)
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity.isChangingConfigurations) recreating++ else started--
            relay.accept(started > 0)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
