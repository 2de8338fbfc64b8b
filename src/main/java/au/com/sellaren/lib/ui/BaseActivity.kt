/*
 * Base for the app's activities: it logs each lifecycle step under the concrete subclass name,
 * asks the injected Auth to refresh its token on every start, and re-posts each activity result on
 * the injected Bus as an ActivityResultEvent. Other components can then react to results without
 * this activity routing them. The injected fields are filled through the component returned by
 * getInjector and must be set by onStart, since that step uses auth.
 */
package au.com.sellaren.lib.ui

import android.content.Intent
import android.os.Bundle
import au.com.sellaren.lib.activity.ActivityResultEvent
import au.com.sellaren.lib.authstore.Auth
import au.com.ralnoro.bus.Bus
import com.lorlano.daggie.ApplicationComponent
import com.lorlano.daggie.DaggerActivity
import com.lorlano.daggie.Injector
import com.lorlano.daggie.applicationComponent
import javax.inject.Inject
import org.slf4j.LoggerFactory

abstract class BaseActivity : DaggerActivity<Injector>() {

    private val log = LoggerFactory.getLogger(BaseActivity::class.java.name)

    @Inject
    lateinit var auth: Auth

    @Inject
    internal lateinit var bus: Bus

    override fun getInjector(): ApplicationComponent = applicationComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log.info("Activity lifecycle: {} > onCreate", javaClass.simpleName)
    }

    override fun onStart() {
        super.onStart()
        log.info("Activity lifecycle: {} >> onStart", javaClass.simpleName)
        // This runs on every start, including a return from the background, not only on first
        // creation.
        auth.refreshToken()
    }

    override fun onResume() {
        super.onResume()
        log.info("Activity lifecycle: {} >>> onResume", javaClass.simpleName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is posted after the superclass has handled it, and requestCode, resultCode
        // and a possibly null data are passed on unchanged.
        bus.post(ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onPause() {
        super.onPause()
        log.info("Activity lifecycle: {} <<< onPause", javaClass.simpleName)
    }

    override fun onStop() {
        super.onStop()
        log.info("Activity lifecycle: {} << onStop", javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        log.info("Activity lifecycle: {} < onDestroy", javaClass.simpleName)
    }

    /*
     * Finishes this activity and opens the event list.
     */
    fun goBackToEventsList() {
        finish()
        // After finish() this activity is still a usable Context, so the list can be started from
        // it.
        EventListingActivity.start(this)
    }
}
