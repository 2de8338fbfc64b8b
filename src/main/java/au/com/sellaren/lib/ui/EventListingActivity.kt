package au.com.sellaren.lib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.sellaren.R
import com.lorlano.daggie.Injector
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import javax.inject.Inject

/**
 * The root screen for choosing an event. Until privacy consent is granted it shows the consent
 * screen instead of the list; granting consent swaps in the list.
 */
class EventListingActivity : BaseActivity() {

    companion object {
        /**
         * Brings an existing event list to the front instead of stacking a second one.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, EventListingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }
    }

    @Inject
    lateinit var privacyCollectionConsent: PrivacyCollectionConsent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_activity)
    }

    override fun onStart() {
        super.onStart()
        // The consent fragment only stores the answer, so the swap is driven from here. Disposed
        // at onStop, while fragment transactions are still allowed.
        privacyCollectionConsent.consent()
                .distinctUntilChanged()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { showContent(it) }
    }

    private fun showContent(consentGranted: Boolean) {
        val current = supportFragmentManager.findFragmentById(R.id.content)
        val fragment = if (consentGranted) EventListingFragment() else PrivacyConsentFragment()
        // A restored fragment of the right kind is kept as it is.
        if (current?.javaClass != fragment.javaClass) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content, fragment)
                    .commit()
        }
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
