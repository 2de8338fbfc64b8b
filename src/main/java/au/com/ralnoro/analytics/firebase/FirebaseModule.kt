/*
 * Makes Firebase Analytics available: one shared FirebaseAnalytics instance, and an (Application)
 * -> Unit action in the app's set of such actions that switches analytics collection on.
 */
package au.com.ralnoro.analytics.firebase

import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class FirebaseModule {
    @Provides @Singleton
    internal fun firebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    @Provides @IntoSet
    internal fun firebase(firebaseAnalytics: FirebaseAnalytics): (Application) -> Unit = {
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }
}
