/*
 * Builds the settings screen: after the layout is inflated, it ties the sounds switch to
 * SoundPlayer and sets click handlers that open web pages or post events on the bus. The feedback
 * row has the most involved path. It disables itself and shows a spinner, then waits for the first
 * pair of values from rxEvents and the billing inventory. It then opens HelpStack on the main
 * thread. The lateinit fields are filled through inject via the Injector, and reading any of them
 * before that throws.
 */
package au.com.sellaren.lib.settings

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import au.com.sellaren.R
import au.com.sellaren.lib.billing.AccessCodes
import au.com.sellaren.lib.billing.BillingManager
import au.com.sellaren.lib.billing.onErrorReturnNone
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.helpstack.showHelpStack
import au.com.sellaren.lib.kotlin.toast
import au.com.sellaren.lib.kotlin.tryStartActivity
import au.com.sellaren.lib.media.SoundPlayer
import au.com.sellaren.lib.ui.fragment.BaseFragment
import au.com.ralnoro.bus.Bus

import com.lorlano.daggie.Injector
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.settings_fragment.*

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SettingsFragment : BaseFragment() {
    private val log: Logger = LoggerFactory.getLogger(SettingsFragment::class.java.name)

    @Inject internal lateinit var bus: Bus
    @Inject lateinit var preferences: SharedPreferences
    @Inject internal lateinit var rxEvents: RxEvents
    @Inject lateinit var accessCodes: AccessCodes
    @Inject internal lateinit var soundPlayer: SoundPlayer
    @Inject internal lateinit var billingManager: BillingManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        versionView.text = getString(R.string.version_x, "3.2.10")

        // Sounds.
        soundsSwitch.isChecked = soundPlayer.getEnabled()
        // The switch starts from the player's stored state, so the listener only writes changes
        // back.
        soundsSwitch.setOnCheckedChangeListener { _, isChecked -> soundPlayer.setEnabled(isChecked) }

        // Guidelines.
        "".takeIf { it.isNotEmpty() }?.let { uri ->
            guidelinesView.visibility = View.VISIBLE
            guidelinesView.setOnClickListener {
                context!!.tryStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
        }

        // Privacy Policy.
        privacyPolicyView.setOnClickListener {
            context!!.tryStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/privacy-policy/")))
        }

        // Website.
        websiteView.setOnClickListener {
            // The event is posted before the launch attempt, so bus subscribers see the tap first.
            bus.post(SelectedWebsiteEvent())
            context!!.tryStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://links.studio.example/app")))
        }

        // Provide Feedback.
        feedbackView.setOnClickListener {
            bus.post(SelectedFeedbackEvent())
            // Disable "Provide Feedback" (during loading) to prevent multiple taps.
            feedbackView.isEnabled = false
            // Show a progress dialog.
            progressBar.visibility = View.VISIBLE
            // combineLatest emits only once both sources have emitted, and take(1) keeps that
            // first pair and then completes. For example, if the inventory arrives at 0 ms and the
            // event at 400 ms, the pair forms at 400 ms and reaches subscribe at about 650 ms,
            // after the 250 ms delay.
            Observables.combineLatest(rxEvents.rxEvent(), billingManager.inventory().onErrorReturnNone()).take(1)
                .delay(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs on completion, error or disposal, so the row is re-enabled
                    // and the spinner hidden on every exit path.
                    feedbackView.isEnabled = true  // re-enable "Provide Feedback"
                    progressBar.visibility = View.GONE  // hide "loading" progress dialog
                }
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({
                    context!!.showHelpStack()
                }, {
                    log.error("Failed to load event for feedback", it)
                    // The cause goes only to the log, and the user sees a generic error toast.
                    context!!.toast(R.string.error_default_title)
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun inject(injector: Injector) {
        // Fills the @Inject fields of this instance, which every handler above depends on.
        injector.inject(this)
    }
}
