/*
 * Builds the dependency graph on first use and runs its initializer at start-up with this
 * Application.
 */
package au.com.sellaren

import android.app.Application
import com.lorlano.daggie.ApplicationComponent
import com.lorlano.daggie.ApplicationComponentHolder
import com.lorlano.daggie.DaggerApplicationComponent

/**
 * Builds the app's component and runs its start-up work.
 */
class SellaRenApplication : Application(), ApplicationComponentHolder {
    override val applicationComponent: ApplicationComponent by lazy {
        // The component is built on its first read. The onCreate below makes that read after
        // super.onCreate().
        DaggerApplicationComponent.builder().application(this).build()
    }

    override fun onCreate() {
        super.onCreate()
        applicationComponent.initializer().invoke(this)
    }
}
