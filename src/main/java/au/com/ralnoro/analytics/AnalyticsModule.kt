package au.com.ralnoro.analytics

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class AnalyticsModule {
    /**
     * The event logger starts listening to the bus when the app starts.
     */
    @Provides @IntoSet
    internal fun eventLogger(eventLogger: EventLogger): (Application) -> Unit = eventLogger
}
