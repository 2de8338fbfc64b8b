/*
 * Provides a start-up hook that watches the bus for safety tutorial requests and decides whether
 * to show the tutorial. The time of the last display is kept in preferences and compared with the
 * clock, so the tutorial shows at most once per interval unless the user asked for it.
 */
package au.com.ralnoro.inject

import android.app.Application
import au.com.sellaren.lib.app.Clock
import au.com.sellaren.lib.ui.SafetyTutorialFragment
import au.com.sellaren.lib.ui.ShowSafetyTutorialEvent
import au.com.ralnoro.bus.Bus
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.Module
import dagger.Provides

@Module
class FlavorModule {

    /**
     * Calling the returned function subscribes to the bus, and that subscription handles every
     * later request.
     */
    @Provides
    fun safetyTutorialDisplay(rxPrefs: RxSharedPreferences, bus: Bus, clock: Clock): (Application) -> Unit = {
        bus.observeAll()
            .filter(ShowSafetyTutorialFilter)
            .cast(ShowSafetyTutorialEvent::class.java)
            .subscribe { event ->
                val tutorialLastShownTimePref = rxPrefs.getLong("tutorialLastShownTime", -1L)

                val tutorialLastShownTime = tutorialLastShownTimePref.get()
                val now = clock.currentTimeMillis()
                // Examples: a stored value of -1 means the tutorial was never shown, so it shows.
                // With 11 hours elapsed it is skipped unless userInitiated is true. With 12 or
                // more hours elapsed it shows.
                if (event.userInitiated
                    || tutorialLastShownTime <= 0
                    || now - tutorialLastShownTime >= TUTORIAL_DISPLAY_INTERVAL_MILLIS
                ) {
                    // The time is stored before the fragment is shown, so a second request
                    // arriving right after this one falls inside the interval.
                    tutorialLastShownTimePref.set(now)
                    SafetyTutorialFragment.show(event.fragmentManager, event.userInitiated)
                }
            }
    }
}
