/*
 * Shows a bottom sheet with the details of one vehicle, chosen by the "vehicleId" argument, and
 * keeps those details current while the fragment is started. In onStart, each event from rxEvents
 * is paired with every emission of that event's live status map, and the entry for this vehicle is
 * drawn into the views on the main thread. A second stream keeps the track icon in step with
 * rxEvents.trackedVehicleId, which the icon's click handler sets. AutoDispose ends both streams
 * with the lifecycle. The companion's show and dismiss add this fragment to, or pop it from, the
 * main_content container.
 */
package au.com.sellaren.lib.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager

import au.com.sellaren.lib.R
import au.com.sellaren.lib.VehicleStatus
import au.com.sellaren.lib.getDistanceString
import au.com.sellaren.lib.getFlagUri
import au.com.sellaren.lib.getManufacturerImageUri
import au.com.sellaren.lib.getSpeedString
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.kotlin.setTextOrHide
import au.com.sellaren.lib.kotlin.setUriOrHide
import au.com.sellaren.lib.widget.SwitchIconView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorlano.daggie.Injector
import com.lorlano.daggie.glide.RemoteImageView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import java.util.Date

import javax.inject.Inject

import kotlin.math.max

/**
 * Provides details of a particular vehicle such as names of crew or competition status.
 */
class VehicleInfoFragment : BaseFragment() {

    /**
     * Filled by the injector through inject below.
     */
    @Inject internal lateinit var rxEvents: RxEvents

    /**
     * Resolved on first use and then cached, so the first access must come after the view exists;
     * requireView throws otherwise.
     */
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from<ConstraintLayout>(requireView().findViewById(R.id.bottomSheet)) }
    /**
     * Throws when there are no arguments; show always sets them under the same key.
     */
    private val vehicleId by lazy { arguments?.getInt("vehicleId")!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(au.com.sellaren.R.layout.vehicle_info_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the sheet fully each time its view is created.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        view.findViewById<SwitchIconView>(R.id.trackVehicleIcon).setOnClickListener {
            // A click on an enabled icon clears tracking with -1; otherwise it tracks this
            // vehicle. The icon's own state changes only through the subscription in onStart.
            rxEvents.trackedVehicleId = if (requireView().findViewById<SwitchIconView>(R.id.trackVehicleIcon).isIconEnabled) -1 else vehicleId
        }
    }

    override fun onStart() {
        super.onStart()

        // Because this is flatMap, the status streams of earlier events stay subscribed alongside
        // those of newer events.
        rxEvents.rxEvent()
            .flatMap { Observables.combineLatest(it.liveVehicleStatuses.asObservable(), Observable.just(it)) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { (statuses, event) -> refreshView(statuses, event) }

        // The icon is enabled exactly when the tracked id equals this fragment's vehicle.
        rxEvents.trackedVehicleId()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { requireView().findViewById<SwitchIconView>(R.id.trackVehicleIcon).isIconEnabled = it == vehicleId }
    }

    override fun onBackPressed(): Boolean {
        // Pops the top back stack entry, which show adds for this fragment. Returning true marks
        // the back press as handled.
        activity!!.supportFragmentManager.popBackStackImmediate()
        return true
    }

    private fun refreshView(statuses: Map<Int, VehicleStatus>, event: RxEvent) {
        // When the map has no entry for this vehicle, the views keep whatever they showed before.
        statuses[vehicleId]?.let { status ->
            requireView().findViewById<TextView>(R.id.vehicleNameView).text = status.name
            requireView().findViewById<TextView>(R.id.vehicleClassView).text = status.className

            requireView().findViewById<TextView>(R.id.manufacturerNameView).text = status.make.emptyToNotAvailable()
            requireView().findViewById<RemoteImageView>(R.id.manufacturerImageView).setUriOrHide(getManufacturerImageUri(status.manufacturer))

            requireView().findViewById<TextView>(R.id.driverNameView).text = status.driver.emptyToNotAvailable()
            requireView().findViewById<RemoteImageView>(R.id.driverFlagView).setUriOrHide(getFlagUri(status.driverCountryCode))

            requireView().findViewById<TextView>(R.id.navigatorNameView).text = status.navigator.emptyToNotAvailable()
            requireView().findViewById<RemoteImageView>(R.id.navigatorFlagView).setUriOrHide(getFlagUri(status.navigatorCountryCode))

            // A null status, or one whose label resolves to an empty string, is shown as not
            // available.
            requireView().findViewById<TextView>(R.id.competitionStatusView).text = status.competitionStatus?.let { getString(it.labelRes) }.emptyToNotAvailable()
            requireView().findViewById<TextView>(R.id.racingStatusView).text = status.racingStatus?.let { getString(it.labelRes) }.emptyToNotAvailable()

            requireView().findViewById<TextView>(R.id.speedView).setTextOrHide(getSpeedString(context!!, status, event.event.isMetric), requireView().findViewById<TableRow>(R.id.speedRow))
            requireView().findViewById<TextView>(R.id.distanceView).setTextOrHide(getDistanceString(context!!, status, event.event.isMetric), requireView().findViewById<TableRow>(R.id.distanceRow))

            val now = Date()
            // Null counts as 0 seconds. For 90 seconds the time passed is 90,000 ms before now,
            // which gives text such as "1 minute ago".
            requireView().findViewById<TextView>(R.id.lastUpdateView).text = DateUtils.getRelativeTimeSpanString(Date(now.time - (status.secondsSinceLastUpdate ?: 0) * 1000L).time)

            requireView().findViewById<au.com.sellaren.lib.widget.edgeeffect.NestedScrollView>(R.id.scrollView).run {
                // The listener is set again on every refresh, and each new listener replaces the
                // previous one.
                setOnScrollChangeListener { _: NestedScrollView?, _, _, _, _ ->
                    // Show the divider only once the content has scrolled beneath it
                    val scrolled = max(scrollY, 0)
                    // The max clamps negative overscroll to 0. With this check, offsets of 0 to 8
                    // hide the divider and 9 or more show it.
                    requireView().findViewById<View>(R.id.topDivider).visibility = if (scrolled <= 8f) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Both null and "" give the not_available string; any other text is returned unchanged.
     */
    private fun String?.emptyToNotAvailable() = if (TextUtils.isEmpty(this)) getString(au.com.sellaren.R.string.not_available) else this!!

    override fun inject(injector: Injector) = injector.inject(this)

    companion object {
        /** Loads details of the supplied [VehicleStatus], even if it is currently showing a different status. */
        fun show(fragmentManager: FragmentManager, vehicle: VehicleStatus) {
            (fragmentManager.findFragmentById(au.com.sellaren.R.id.main_content) as? VehicleInfoFragment)?.takeIf { it.vehicleId == vehicle.vehicleId } ?: run {
                // Reached when no VehicleInfoFragment is showing or the one showing has another
                // id. Any current one is popped first so that only one stays stacked.
                dismiss(fragmentManager)
                fragmentManager.beginTransaction()
                    .setCustomAnimations(au.com.sellaren.R.anim.slide_up_in, au.com.sellaren.R.anim.slide_down_out, au.com.sellaren.R.anim.slide_up_in, au.com.sellaren.R.anim.slide_down_out)
                    .apply {
                        add(au.com.sellaren.R.id.main_content, VehicleInfoFragment().apply {
                            // The key must match the one read by vehicleId.
                            arguments = bundleOf("vehicleId" to vehicle.vehicleId)
                        })
                        // Gives onBackPressed a back stack entry to pop.
                        addToBackStack(VehicleInfoFragment::class.java.simpleName)
                        // Commits even after the state has been saved; the transaction can then be
                        // lost if that state is restored.
                        commitAllowingStateLoss()
                    }
            }
        }

        /** Closes this fragment if it is being shown. */
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentById(au.com.sellaren.R.id.main_content) as? VehicleInfoFragment)?.onBackPressed()
        }
    }
}
