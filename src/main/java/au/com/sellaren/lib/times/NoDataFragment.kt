/*
 * Shows one message saying which kind of data is unavailable. create builds the message from a
 * title resource and the app name and stores it in the arguments bundle. Once the view exists, the
 * message is set, and the bottom padding tracks the footer height from the injected TimesOffsets.
 */
package au.com.sellaren.lib.times

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf

import au.com.sellaren.R
import au.com.sellaren.lib.R as LibR
import au.com.sellaren.lib.ui.fragment.BaseFragment

import com.lorlano.daggie.Injector
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import javax.inject.Inject

class NoDataFragment : BaseFragment() {

    @Inject
    lateinit var timesOffsets: TimesOffsets

    /**
     * Read lazily from the arguments. It is null when the fragment was not built through create,
     * which leaves the message empty.
     */
    private val explanation: String? by lazy { arguments?.getString(PARAMETER_EXPLANATION) }

    companion object {
        private const val PARAMETER_EXPLANATION = "explanation"

        fun create(context: Context, titleResId: Int): NoDataFragment {
            val fragment = NoDataFragment()
            val type = context.getString(titleResId)
            val appName = context.getString(R.string.app_name)
            val explanation = context.getString(R.string.data_unavailable_message, type, appName)

            fragment.arguments = bundleOf(PARAMETER_EXPLANATION to explanation)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.no_data_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val messageTextView: TextView = requireView().findViewById(LibR.id.message)
        messageTextView.text = explanation

        // Each emitted height replaces the bottom padding and sets the other sides to zero.
        // AutoDispose ends the subscription according to this fragment's lifecycle.
        timesOffsets.footerHeight()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { height ->
                view.setPadding(0, 0, 0, height)
            }
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
