/*
 * Keeps the splash screen up for one second while it is resumed. It then opens MainActivity if
 * rxEvents has a positive eventId, otherwise EventListingActivity, and finishes itself. Pausing
 * removes the pending callback, so leaving early never starts the next screen, and each resume
 * restarts the full wait.
 */
package au.com.sellaren.lib.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import au.com.sellaren.lib.event.RxEvents
import com.lorlano.daggie.applicationComponent
import javax.inject.Inject

class SplashActivity : Activity() {
  @Inject lateinit var privacyCollectionConsent: PrivacyCollectionConsent
  @Inject lateinit var rxEvents: RxEvents

  private val handler = Handler()
  private val finishSplash = Runnable { startNextActivity() }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injecting before super.onCreate means the fields are set before any lifecycle code runs.
    applicationComponent.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    handler.postDelayed(finishSplash, 1000)
  }

  override fun onPause() {
    handler.removeCallbacks(finishSplash)
    super.onPause()
  }

  private fun startNextActivity() {
    if (rxEvents.eventId > 0) {
      MainActivity.start(this)
    } else {
      EventListingActivity.start(this)
    }
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    finish()
  }
}
