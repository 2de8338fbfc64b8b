/*
 * Shows the privacy consent screen. Agree stores consent through the injected
 * PrivacyCollectionConsent, and disagree finishes the host activity. The field is filled by
 * inject(), which must run before either button can be pressed.
 */
package au.com.sellaren.lib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import au.com.sellaren.R
import au.com.sellaren.lib.ui.fragment.BaseFragment

import com.lorlano.daggie.Injector

import javax.inject.Inject

class PrivacyConsentFragment : BaseFragment() {

    @Inject
    internal lateinit var privacyCollectionConsent: PrivacyCollectionConsent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.privacy_consent_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.agree).setOnClickListener {
            // This only writes the preference. Moving on from this screen is left to whatever
            // observes the consent value.
            privacyCollectionConsent.consentGranted = true
        }
        requireView().findViewById<Button>(R.id.disagree).setOnClickListener {
            // The !! throws if the fragment is no longer attached to an activity when the button
            // is clicked.
            activity!!.finish()
        }
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
