/*
 * Shows one event's details and passes user taps to EventDescriptionViewModel. The view model's
 * state stream is subscribed once in onCreate and fed into a BehaviorRelay, which keeps the latest
 * state while the view is gone. Each onStart re-subscribes to that relay, so render gets the
 * newest state at once, and also subscribes to the view model's commands and its countdown timer.
 * Commands turn into navigation, a dialog, toasts or a billing purchase flow.
 */
package au.com.sellaren.lib.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import au.com.sellaren.R
import au.com.sellaren.lib.R as LibR
import au.com.sellaren.lib.billing.BillingManager
import au.com.sellaren.lib.kotlin.show
import au.com.sellaren.lib.kotlin.toast
import au.com.sellaren.lib.ui.fragment.AccessCodeDialogFragment
import au.com.sellaren.lib.ui.fragment.BaseFragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.Injector
import com.lorlano.daggie.glide.RemoteImageView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

class EventDescriptionFragment : BaseFragment() {

    companion object {

        /**
         * The id and flag travel as arguments so they survive recreation, and onCreate copies them
         * into the view model.
         */
        fun create(eventId: Int, showEntryPoints: Boolean): EventDescriptionFragment {
            return EventDescriptionFragment().apply {
                arguments = bundleOf(
                        "eventId" to eventId,
                        "showEntryPoints" to showEntryPoints
                )
            }
        }
    }

    @Inject
    internal lateinit var viewModel: EventDescriptionViewModel

    @Inject
    lateinit var billingManager: BillingManager

    /**
     * Keeps the latest ViewState across view recreation, and a new subscriber receives that most
     * recent value first.
     */
    private val viewStateRelay = BehaviorRelay.create<EventDescriptionViewModel.ViewState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is retained so the injected view model and the relay outlive configuration
        // changes.
        retainInstance = true

        // The defaults apply only when a key is absent, and arguments itself must be non-null,
        // which create ensures.
        viewModel.eventId = arguments!!.getInt("eventId", 0)
        viewModel.showEntryPoints = arguments!!.getBoolean("showEntryPoints", false)
        // This is subscribed here rather than in onStart so state keeps reaching the relay while
        // the fragment is stopped. Subscribed in onCreate, AutoDispose ends it at onDestroy.
        viewModel.viewState()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(viewStateRelay)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.event_description_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners only notify the view model, which decides what follows.
        requireView().findViewById<Button>(LibR.id.openButton).setOnClickListener {
            viewModel.onOpenButtonClick()
        }
        requireView().findViewById<Button>(LibR.id.buyAccessButton).setOnClickListener {
            viewModel.onBuyAccessButtonClick()
        }

        // Returning true marks the long press as consumed.
        requireView().findViewById<TextView>(LibR.id.titleText).setOnLongClickListener {
            viewModel.onTitleTextLongClick()
            true
        }
    }

    override fun onStart() {
        super.onStart()

        // Because these are subscribed in onStart, AutoDispose ends each one at onStop, so the
        // next start subscribes afresh without piling up duplicates.
        viewStateRelay
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { render(it) }

        viewModel.commands()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { handleCommand(it) }

        // There is no consumer here, so the timer runs only between onStart and onStop.
        viewModel.countdownTimer()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe()
    }

    /**
     * Every widget is set from the given state on each emission, so the screen depends only on the
     * latest state. The dates, description and availableAt texts are hidden when they are null or
     * empty.
     */
    private fun render(viewState: EventDescriptionViewModel.ViewState) {
         requireView().findViewById<TextView>(LibR.id.titleText).apply {
             text = viewState.name
         }

        requireView().findViewById<TextView>(LibR.id.locationText).apply {
            text = viewState.location
        }

        requireView().findViewById<TextView>(LibR.id.datesText).apply {
              text = viewState.dates
              isVisible = !viewState.dates.isNullOrEmpty()
        }

        requireView().findViewById<RemoteImageView>(LibR.id.eventFeatureImage).apply {
            uri = viewState.featureImageUri
        }

        requireView().findViewById<RemoteImageView>(LibR.id.eventSmallImage).apply {
            uri = viewState.smallImageUri
        }

        requireView().findViewById<RemoteImageView>(LibR.id.flagImageView).apply {
            uri = viewState.flagImageUri
        }

        requireView().findViewById<TextView>(LibR.id.descriptionText).apply {
            text = viewState.description
            isVisible = !viewState.description.isNullOrEmpty()
            // LinkMovementMethod makes link spans in the description clickable.
            movementMethod = LinkMovementMethod.getInstance()
        }

        requireView().findViewById<Button>(LibR.id.availableAtText).apply {
            text = viewState.availableAtText
            isVisible = !viewState.availableAtText.isNullOrEmpty()
        }

        requireView().findViewById<View>(LibR.id.buttonBar).apply {
            isVisible = viewState.buttonBarVisible
        }

        requireView().findViewById<View>(LibR.id.buyAccessButton).apply {
            isVisible = viewState.buyAccessButtonVisible
        }

        requireView().findViewById<View>(LibR.id.openButton).apply {
            isVisible = viewState.openButtonVisible
        }

        // The whole container is hidden when there is no countdown text, not just the text view.
        requireView().findViewById<View>(LibR.id.countdownContainer).apply {
            isVisible = !viewState.countdownText.isNullOrEmpty()
        }
        requireView().findViewById<AppCompatTextView>(LibR.id.countdownView).apply {
            text = viewState.countdownText
        }
    }

    /**
     * command is typed Any, so a value that matches no branch is ignored.
     */
    private fun handleCommand(command: Any) {
        when (command) {
            is EventDescriptionViewModel.Command.OpenEvent -> {
                // context!! assumes the fragment is attached, and commands only arrive between
                // onStart and onStop.
                MainActivity.start(context!!)
                activity?.finish()
            }

            is EventDescriptionViewModel.Command.ShowAccessCodeEntry -> {
                // The dialog is shown only when the view model holds an event id.
                viewModel.eventId?.let { eventId ->
                    AccessCodeDialogFragment.create(eventId).show(fragmentManager!!)
                }
            }
            is EventDescriptionViewModel.Command.ShowCodeAlreadyEnteredError -> {
                context?.toast(R.string.access_code_already_entered)
            }
            is EventDescriptionViewModel.Command.InitiatePurchaseFlow -> {
                // The purchase subscription is tied to this fragment's lifecycle. Success needs no
                // action here, and a failure shows the error's message or, if it has none, the
                // class name.
                activity?.let { activity ->
                    billingManager.launchPurchaseFlow(activity, command.skuDetails)
                            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                            .subscribe(Action {}, Consumer { showBillingError(it.messageOrName()) })
                }
            }
            is EventDescriptionViewModel.Command.ShowBillingError -> {
                showBillingError(command.message.toString())
            }
            is EventDescriptionViewModel.Command.ReturnToEventList -> {
                // Nothing happens when baseActivity is null.
                baseActivity?.goBackToEventsList()
            }
        }
    }

    private fun showBillingError(message: String) {
        context?.toast(message)
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
