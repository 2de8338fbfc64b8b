/*
 * Hosts the race map. It creates the MapView, requests the GoogleMap through MapSetupCallback, and
 * publishes it on mapSubject, so every map-dependent stream starts only once a map exists. onStart
 * wires lifecycle-bound Rx subscriptions for the tracked vehicle, location permission, map type,
 * the selected event and the loading spinner. Live vehicle statuses are polled:
 * refreshLiveVehicles applies each update and redraws that vehicle's marker, then
 * scheduleVehicleRefresh arms a timer that calls it again. Markers live in vehicleMarkers, keyed
 * by vehicle id, and the camera listeners set the moving, bearing and invalidate flags that
 * control how the icons are drawn.
 */
package au.com.sellaren.lib.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import au.com.sellaren.R
import au.com.sellaren.lib.VehicleStatus
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.kotlin.arePermissionsGranted
import au.com.sellaren.lib.kotlin.iconData
import au.com.sellaren.lib.kotlin.observableIfChanged
import au.com.sellaren.lib.kotlin.show
import au.com.sellaren.lib.media.SoundPlayer
import au.com.sellaren.lib.model.Event
import au.com.sellaren.lib.model.LiveStageStatuses
import au.com.sellaren.lib.model.LiveVehicleStatuses
import au.com.sellaren.lib.model.LocationPoint
import au.com.sellaren.lib.model.Stage
import au.com.sellaren.lib.model.Status
import au.com.sellaren.lib.module.SellaRenLibModule
import au.com.sellaren.lib.ui.fragment.BaseFragment
import au.com.sellaren.lib.ui.fragment.VehicleInfoFragment
import au.com.sellaren.lib.util.DateTimeFormatter
import au.com.sellaren.lib.widget.VehicleBitmapFactory
import au.com.ralnoro.bus.Bus
import au.com.ralnoro.rx.activeFragment

import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.filterAbsent
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import kotlin.math.max
import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.map_fragment.*

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Both permissions are always checked and requested together, and the rationale check passes if
 * either one needs a rationale.
 */
internal val LOCATION_PERMISSIONS = arrayOf(
		ACCESS_FINE_LOCATION,
		ACCESS_COARSE_LOCATION
)

/**
 * The fields below are read and written directly by the map listeners and RxEventConsumer in this
 * package, so their names and types are shared with those classes.
 */
class MapFragment : BaseFragment() {

    @Inject
    internal lateinit var bus: Bus

    @Inject
    internal lateinit var dateTimeFormatter: DateTimeFormatter

    @Inject
    internal lateinit var rxEvents: RxEvents

    @Inject
    internal lateinit var mapSettings: MapSettings

    @Inject
    internal lateinit var soundPlayer: SoundPlayer

    @Inject
    @field:Named(SellaRenLibModule.MAP_PREFERENCES)
    lateinit var rxPrefs: RxSharedPreferences

    // The pending refresh timer; scheduleVehicleRefresh disposes it before arming a new one, so
    // only one timer is pending at a time.
    private var timerDisposable: Disposable? = null

    @Inject
    lateinit var vehicleBitmapFactory: VehicleBitmapFactory

    @Inject
    lateinit var mapVehicleBitmapProvider: MapVehicleBitmapProvider

    val log: Logger = LoggerFactory.getLogger(MapFragment::class.java.name)

    // When set, updateMap frames this stage's points instead of the whole event, and
    // updateStagePolylines draws it above the others.
    var currentStage: Stage? = null

    var liveStageStatuses: LiveStageStatuses? = null

    // Fallback camera bounds that updateMap uses when no selected stage has any points.
    var eventBounds: LatLngBounds? = null

    // Ticks once a second on the main thread
    val timeSinceLastUpdate = Observable
            .interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())

    var timeSinceLastUpdateDisposable: Disposable? = null

    var liveVehicleStatuses: LiveVehicleStatuses? = null

    // Non-null while a live-vehicle fetch is in flight; refreshLiveVehicles returns early while it
    // is set, and doFinally or onStop resets it.
    private var liveVehicleDisposable: Disposable? = null

    // Suppresses the lint hint to use a SparseArray for Int keys. Entries are added and removed by
    // createOrUpdateVehicleMarker and cleared in onDestroyView.
    @SuppressLint("UseSparseArrays")
    val vehicleMarkers = hashMapOf<Int, Marker>()

    private var refreshAnimation: Animation? = null

    // Together with the two subjects below, this feeds the combined loading state in
    // initLoadingLogic.
    private val liveVehicleError: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    // Starts true, so the spinner runs until the first event arrives or the event stream fails.
    val loadingEvent: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    private val loadingLiveVehicles: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    // Holds None until onMapReady, and again after onDestroyView; as a BehaviorSubject it hands
    // the current map to every new subscriber.
    val mapSubject: BehaviorSubject<Optional<GoogleMap>> = BehaviorSubject.createDefault(None)

    // Set true by MapLoadedListener and reset to false in onDestroyView.
    val mapLoadedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    var restored = false
    // Written by MapCameraMoveStartedListener: true only when the last move was a developer
    // animation.
    var restoreMap = true

    // TODO icon BitmapDescriptor should live in asset bitmap provider
    var markerStart: BitmapDescriptor? = null
    var markerFinish: BitmapDescriptor? = null

    // Both flags are cleared by refreshMarkerIcons; invalidateIcons is set when a camera move
    // starts and when it stops.
    var bearingStale = false
    var invalidateIcons = false

    // Saved across recreation under "requestLocationPermission", so that after a restore onStart
    // prompts straight away instead of waiting for the active-fragment signal.
    private var shownLocationPermissionRequest = false
    // Updated only inside requestLocationPermissions, and read when the show-my-location setting
    // is switched on.
    private var permissionState = PermissionState.UNKNOWN

    /**
     * The observers act only on a real change: moving tells the map view and redraws stale icons,
     * a new bearing marks the icons stale and redraws them.
     */
    var mapMoving: Boolean by CameraMovingObserver(false, this)

    // Written on every camera move by MapCameraMoveListener, and passed as an Int to the icon
    // provider when icons are drawn.
    var mapBearing: Float by BearingObserver(0f, this)

    // UNKNOWN covers both "never asked" and "permanently denied" before a request result, because
    // a missing rationale cannot tell these two apart.
    enum class PermissionState {
        GRANTED,
        DENIED,
        PERMANENTLY_DENIED,
        UNKNOWN
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Keeps this instance, with its subjects and marker map, across configuration changes; the
        // view is still recreated and torn down each time.
        retainInstance = true

        restored = savedInstanceState != null

        // Initialises the Maps SDK so that factory classes such as BitmapDescriptorFactory and
        // CameraUpdateFactory can be used by the map callbacks.
        MapsInitializer.initialize(activity!!.applicationContext)
        shownLocationPermissionRequest = savedInstanceState?.getBoolean("requestLocationPermission") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.map_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshAnimation = AnimationUtils.loadAnimation(activity, R.anim.refresh_rotate)

        // MapView needs its lifecycle calls forwarded; this pairs with the onResume, onPause,
        // onDestroy, onSaveInstanceState and onLowMemory forwarding below.
        mapView.onCreate(savedInstanceState)

        focusDriverButton.setOnLongClickListener {
            onFocusDriverButtonLongClick()
        }

        focusDriverButton.setOnClickListener {
            onFocusDriverButtonClick()
        }

        settingsButton.setOnClickListener {
            MapSettingsFragment().show(fragmentManager!!)
        }

        // Called only after the view exists, because setupMap reads the synthetic mapView.
        setupMap()
    }

    // Long-press stops following a vehicle: it drops every marker back to the normal z-order,
    // clears trackedVehicleId and reframes on the stage or the event. It returns false when
    // nothing is tracked, so the long click is not consumed.
    private fun onFocusDriverButtonLongClick(): Boolean {
        return if (rxEvents.trackedVehicleId >= 0) {
            deselectVehicle()
            rxEvents.trackedVehicleId = -1

            updateMap()
            true
        } else {
            false
        }
    }

    // Shown when the setting is turned on after a permanent denial. Settings opens this app's
    // details page; Cancel turns the setting back off, which also posts a ToggleMyLocationEvent.
    private fun showLocationPermissionDialog(): AlertDialog {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(
                getString(R.string.location_permission_denied_dialog_message,
                        getString(R.string.app_name))
        )
        builder.setPositiveButton(R.string.settings) { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context!!.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            mapSettings.setShowMyLocation(false)
        }
        return builder.show()
    }

    override fun onStart() {
        super.onStart()

        // After a restore the prompt was already triggered once, so it is requested again here
        // directly.
        if (shownLocationPermissionRequest) {
            requestLocationPermissions()
        }

        // Waits until the active fragment in main_content has settled for one second and is
        // present, then prompts for location at most once per fragment instance.
        fragmentManager!!.activeFragment(R.id.main_content)
                .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .filterAbsent()
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe {
                    if (!shownLocationPermissionRequest) {
                        shownLocationPermissionRequest = true
                        requestLocationPermissions()
                    }
                }

        // skip(1) drops the first emission, so only later selection changes run. The new vehicle's
        // marker is raised to z 11 above the others at 10, and the icons are redrawn. The camera
        // moves only when the vehicle has a live status, e.g. an id with no status still recolours
        // the icons but leaves the camera where it is.
        rxEvents.trackedVehicleId()
                .skip(1)
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe { id ->
                    deselectVehicle()

                    vehicleMarkers[id]?.let {
                        it.zIndex = 11f
                    }

                    refreshMarkerIcons()

                    // Exits when there is no status store yet, or no status for this id.
                    liveVehicleStatuses?.get(id) ?: return@subscribe

                    updateMap()
                }

        // Reacts only to later changes of the setting. Turning it on prompts again after a plain
        // denial, or shows the settings dialog after a permanent one; GRANTED and UNKNOWN do
        // nothing here.
        mapSettings.showMyLocation()
                .skip(1)
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe {
                    if (it) {
                        if (permissionState == PermissionState.PERMANENTLY_DENIED) {
                            showLocationPermissionDialog()
                        } else if (permissionState == PermissionState.DENIED) {
                            requestLocationPermissions()
                        }
                    }
                }

        // Emits the latest map together with the latest stored map type whenever either one
        // changes.
        Observables.combineLatest(
                mapSubject,
                mapSettings.mapType()
        ).autoDispose(AndroidLifecycleScopeProvider.from(this)).subscribe(MapTypeConsumer)

        rxEvents.trackedVehicleId()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe {
                    // -1 means no vehicle is tracked, which dims the focus button.
                    focusDriverButton.isIconEnabled = it != -1 // TODO: Use constant for no vehicle selected
                }

        // Each event is handed to RxEventConsumer; on error the event spinner flag is cleared so
        // the loading animation can stop.
        rxEvents.rxEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe(RxEventConsumer(this), Consumer { throwable ->
                    log.debug("EventNotFound in MapFragment", throwable)
                    loadingEvent.onNext(false)
                })

        initLoadingLogic()
    }

    // Returns if the fragment is detached. When both permissions are already held, it binds the
    // location layer without prompting. Otherwise it records DENIED or UNKNOWN from the rationale
    // check and prompts through RxPermissions. A refusal becomes PERMANENTLY_DENIED when no
    // rationale would be shown, otherwise DENIED, and either way switches the setting off.
    private fun requestLocationPermissions() {
        val activity = activity ?: return

        fun onPermissionsGranted() {
            permissionState = PermissionState.GRANTED
            // This subscription ends at ON_STOP, which is why onStart requests again after the
            // first prompt. It turns the location layer on and off with the setting.
            Observables.combineLatest(mapSubject, mapSettings.showMyLocation())
                    .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP))
                    .subscribe {
                        // After the layer is toggled, the button and toolbar are switched on
                        // whenever the layer is shown; they are not switched back off here when it
                        // is hidden.
                        ShowMyLocationConsumer.accept(it)
                        val (map, showMyLocation) = it
                        val googleMap = map.value
                        if (googleMap != null && showMyLocation) {
                            googleMap.uiSettings.isMyLocationButtonEnabled = true
                            googleMap.uiSettings.isMapToolbarEnabled = true
                        }
                    }
        }

        if (activity.arePermissionsGranted(*LOCATION_PERMISSIONS)) {
            onPermissionsGranted()
            return
        } else {
            // A rationale is only offered after an earlier plain refusal, which is why it maps to
            // DENIED.
            if (shouldShowPermissionRationale()) {
                permissionState = PermissionState.DENIED
            } else {
                // without rationale, permission is either first asked (unknown) or permanently denied.
                permissionState = PermissionState.UNKNOWN
            }
        }

        RxPermissions(activity).request(*LOCATION_PERMISSIONS)
                .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP))
                .subscribe { granted ->
                    if (granted) {
                        onPermissionsGranted()
                    } else {
                        // Right after a refusal, a missing rationale means the user chose not to
                        // be asked again.
                        permissionState = if (!shouldShowPermissionRationale()) {
                            PermissionState.PERMANENTLY_DENIED
                        } else {
                            PermissionState.DENIED
                        }
                        mapSettings.setShowMyLocation(false)
                    }
                }
    }

    private fun shouldShowPermissionRationale(): Boolean {
        // True if either location permission would show a rationale.
        return LOCATION_PERMISSIONS.any { shouldShowRequestPermissionRationale(it) }
    }

    // Saves the camera target, zoom and tilt so that MapSetupCallback restores them when the map
    // is next ready. Then it resets all three loading flags and clears the fetch guard, so the
    // next refreshLiveVehicles call is not blocked.
    override fun onStop() {
        mapSubject.value?.value?.let { map ->
            map.cameraPosition.let {
                val lat = it.target.latitude.toFloat()
                val lng = it.target.longitude.toFloat()
                val zoom = it.zoom
                val tilt = it.tilt
                log.debug("onStop... lat {} lng {} zoom {} tilt {}", lat, lng, zoom, tilt)
                mapSettings.latitude = lat
                mapSettings.longitude = lng
                mapSettings.zoom = zoom
                mapSettings.tilt = tilt
            }
        }
        loadingEvent.onNext(false)
        loadingLiveVehicles.onNext(false)
        liveVehicleError.onNext(false)
        liveVehicleDisposable = null
        super.onStop()
    }

    private fun initLoadingLogic() {
        // The spinner plays while the event or the vehicles are loading, but not while a vehicle
        // error is set, and the last-update line follows the same state. distinctUntilChanged
        // skips repeated identical triples.
        Observables.combineLatest(
                loadingEvent,
                loadingLiveVehicles,
                liveVehicleError
        )
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe(LoadingStateConsumer(this), Consumer { log.error("initLoadingLogicError", it) })

        // The filter keeps only values that pass IsErrorPredicate, and each one overwrites the
        // last-update line with the error text.
        liveVehicleError
                .filter(IsErrorPredicate)
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe {
                    lastUpdateText.setText(R.string.map_fragment_error_updating)
                }
    }

    // At most one fetch runs at a time. Each emitted collection is flattened, so the updates are
    // applied and drawn one by one on the main thread. On completion the status store is told and
    // the next timer is armed. On error the error flag is set and nothing is rescheduled, so
    // polling stops until refreshLiveVehicles or scheduleVehicleRefresh is called again.
    fun refreshLiveVehicles(rxEvent: RxEvent, manualRefresh: Boolean = false) {
        val currentDisposable = liveVehicleDisposable
        if (currentDisposable != null) {
            return // Already loading live vehicle statuses, do not refresh
        }

        // Starts the spinner and clears any earlier error before the new fetch.
        loadingLiveVehicles.onNext(true)
        liveVehicleError.onNext(false)
        val updateStream = rxEvent.liveVehicles(manualRefresh)
        liveVehicleDisposable = updateStream
                .subscribeOn(Schedulers.io())
                .flatMapIterable(Functions.identity())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { loadingLiveVehicles.onNext(false) }
                .doOnComplete { rxEvent.liveVehicleStatuses.onRefreshCompleted(); scheduleVehicleRefresh(rxEvent) }
                .doFinally { liveVehicleDisposable = null }
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe(
                        { update ->
                            rxEvent.liveVehicleStatuses.applyLiveUpdate(update)
                            // refreshMarker reads fragment.liveVehicleStatuses, which
                            // RxEventConsumer sets to this event's statuses.
                            refreshMarker(rxEvent.event, update.vehicleId)
                        },
                        { throwable ->
                            liveVehicleError.onNext(true)
                            log.error("refresh error", throwable)
                        })
    }

    // Replaces any pending timer, using the delay the status store asks for. When the timer fires
    // it calls refreshLiveVehicles, which returns at once if a fetch is still in flight.
    fun scheduleVehicleRefresh(rxEvent: RxEvent) {
        timerDisposable?.dispose()
        timerDisposable = Observable
                .timer(rxEvent.liveVehicleStatuses.getDesiredRefreshDelayMillis(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe({
                    refreshLiveVehicles(rxEvent)
                }) { e ->
                    log.error("refresh timer error", e)
                    // An InterruptedException is logged but does not raise the error flag.
                    if (e !is InterruptedException) {
                        liveVehicleError.onNext(true)
                    }
                }
    }

    // The selected stage wins over a live one. For example, a selected stage that is live gets the
    // selected colour at z 2, another live stage gets the active colour at z 1, and the rest get
    // the plain colour at z 0. Stages with no status count as not live.
    fun updateStagePolylines(stagePolylineMap: Map<Stage, Polyline>) {

        val selectedStage = currentStage

        stagePolylineMap.forEach { (stage, polyline) ->
            val status = liveStageStatuses?.get(stage.stageId)

            when {
                // Selected stage is drawn above the other polylines.
                stage == selectedStage -> {
                    polyline.color = ContextCompat.getColor(context!!, R.color.map_polyline_selected)
                    polyline.zIndex = 2f
                }
                status?.status == Status.LIVE -> {
                    polyline.color = ContextCompat.getColor(context!!, R.color.map_polyline_active)
                    polyline.zIndex = 1f
                }
                else -> {
                    polyline.color = ContextCompat.getColor(context!!, R.color.map_polyline)
                    polyline.zIndex = 0f
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to MapView, which needs it to draw.
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    // Tears the map down before the view goes. The my-location layer is disabled only when
    // permission is held, because that setter needs it. Overlays and listeners are cleared, and
    // None and false are published, so subscribers stop using the old map. Markers are removed and
    // the map emptied, so a retained instance starts fresh with the next view.
    override fun onDestroyView() {
        mapSubject.value?.value?.let {
            if (context!!.arePermissionsGranted(*LOCATION_PERMISSIONS)) {
                it.isMyLocationEnabled = false
            }
            it.clear()
            it.setOnMyLocationButtonClickListener(null)
            it.setOnInfoWindowClickListener(null)
            it.setOnMarkerClickListener(null)
            mapSubject.onNext(None)
            mapLoadedSubject.onNext(false)
        }
        mapView.onDestroy()
        vehicleMarkers.forEach { entry ->
            entry.value.remove()
        }
        vehicleMarkers.clear()
        refreshDataButton.clearAnimation()
        refreshAnimation = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets MapView save its own state into the same bundle, alongside the permission flag.
        mapView?.onSaveInstanceState(outState)
        outState.putBoolean("requestLocationPermission", shownLocationPermissionRequest)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    // Puts every vehicle marker back to z 10: one below the tracked vehicle's 11, and above the
    // stage markers at 5.
    private fun deselectVehicle() {
        vehicleMarkers.forEach { vehicleMarker ->
            vehicleMarker.value.zIndex = 10f // TODO extract constant
        }
    }

    // Closes any open info panel, then posts TrackVehicleRequestEvent on the bus.
    private fun onFocusDriverButtonClick() {
        fragmentManager?.let { VehicleInfoFragment.dismiss(it) }

        bus.post(TrackVehicleRequestEvent())
    }

    // Requests the map only when none is held yet; MapSetupCallback publishes it on mapSubject.
    // The local copy of mapView allows the null check.
    private fun setupMap() {
        val map = mapSubject.value?.value
        val mapView = mapView
        if (mapView != null && map == null) {
            mapView.getMapAsync(MapSetupCallback(this, mapView))
        }
    }

    // With a tracked vehicle, this centres on its marker at a zoom of at least 15 (current 12
    // gives 15, current 17 stays 17), and does nothing if the vehicle has no marker. Otherwise it
    // frames the selected stage's points, falling back to eventBounds, with 40 px padding.
    fun updateMap() {
        val map = mapSubject.value?.value ?: return

        log.debug("updating map")

        if (rxEvents.trackedVehicleId >= 0) {
            vehicleMarkers[rxEvents.trackedVehicleId]?.let { marker ->
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        marker.position,
                        max(15f, map.cameraPosition.zoom)
                ))
            }
        } else {
            // newLatLngBounds throws IllegalStateException when the map has not been laid out yet;
            // the exception is caught and only logged.
            try {
                // The run block returns from updateMap itself, so the stage-bounds call below runs
                // only when stageBounds is non-null.
                val bounds = stageBounds ?: run {
                    val eventBounds = eventBounds
                    if (eventBounds == null) {
                        log.warn("bounds == null")
                        return
                    }
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(eventBounds, 40))
                    return
                }
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 40))
            } catch (e: IllegalStateException) {
                log.debug("map not ready")
            }
        }
    }

    // Does nothing when no vehicle is tracked; otherwise it reframes on the tracked vehicle.
    fun updateMapIfSelectedVehicle() {
        val trackedVehicleId = rxEvents.trackedVehicleId
        if (trackedVehicleId >= 0) {
            updateMapIfSelectedVehicle(trackedVehicleId)
        }
    }

    // Reframes only when the changed vehicle is the one being tracked.
    private fun updateMapIfSelectedVehicle(changedVehicleId: Int) {
        val trackedVehicleId = rxEvents.trackedVehicleId
        if (changedVehicleId == trackedVehicleId && trackedVehicleId >= 0) {
            updateMap()
        }
    }

    // Null when no stage is selected or its polyline has no points, because
    // LatLngBounds.Builder.build throws on an empty set.
    private val stageBounds: LatLngBounds?
        get() {
            currentStage?.let { stage ->
                return getPoints(listOf(stage)).takeIf { it.isNotEmpty() }?.let { getBounds(it) }
            }
            return null
        }

    // Callers must pass at least one point, or build throws.
    fun getBounds(points: Collection<LatLng>): LatLngBounds {
        val builder = LatLngBounds.Builder()
        points.forEach { point ->
            builder.include(point)
        }
        return builder.build()
    }

    // Concatenates the points of every stage that has a polyline, in stage order.
    fun getPoints(stages: Collection<Stage>): List<LatLng> {
        return stages
                .map(Stage::getStagePolyLine)       // map to stage polylines
                .filterNotNull()                    // drop stages without a polyline
                .flatMap { it.polyPoints() }        // flatten polylines to polypoints
                .map { it.latLng }                  // map to LatLng list
    }

    // A stage without a polyline yields an empty polyline. The plain colour at z 0 is the
    // unselected look, which updateStagePolylines later changes.
    fun getStagePolylineOptions(stage: Stage): PolylineOptions {

        val polyPoints = stage.stagePolyLine
        return PolylineOptions().apply {
            width(4f)
            geodesic(true)
            polyPoints?.polyPoints()?.forEach { point ->
                add(point.latLng)
            }
            zIndex(0f)
            color(ContextCompat.getColor(context!!, R.color.map_polyline))
        }
    }

    // Only StageStart and StageFinish points get markers, each paired with its type. The anchor
    // sits at the icon's bottom-left corner, and the title is "name typeCode". markerStart and
    // markerFinish stay null until onMapReady sets them.
    fun getStageMarkerOptions(stage: Stage): List<Pair<MarkerOptions, LocationPoint.PointType>> = ArrayList<Pair<MarkerOptions, LocationPoint.PointType>>().apply {
        stage.locationPoints?.forEach { locationPoint ->
            val pointType = locationPoint.type
            if ((pointType == LocationPoint.PointType.StageStart || pointType == LocationPoint.PointType.StageFinish)) {
                add(MarkerOptions().apply {
                    zIndex(5f)
                    draggable(false)
                    position(locationPoint.latLng)
                    title(String.format("%s %s", locationPoint.name, locationPoint.typeCode))
                    icon(if (pointType == LocationPoint.PointType.StageStart) markerStart else markerFinish)
                    anchor(0f, 1f)
                } to pointType)
            }
        }
    }

    // Redraws every marker whose tag is a MarkerTag and whose vehicle has a status, using the
    // current bearing, tracked id and moving flag, then clears both stale flags.
    fun refreshMarkerIcons() {
        vehicleMarkers.values.forEach { marker ->
            val (vehicleId) = marker.tag as? MarkerTag ?: return@forEach

            val status = liveVehicleStatuses?.get(vehicleId) ?: return@forEach
            marker.iconData = mapVehicleBitmapProvider.getBitmapDescriptorData(
                    vehicleBitmapFactory,
                    status,
                    mapBearing.toInt(),
                    rxEvents.trackedVehicleId,
                    mapMoving
            )
        }
        bearingStale = false
        invalidateIcons = false
    }

    // Returns null when there is no status for the id, and Unit once the marker has been handled.
    fun refreshMarker(event: Event, vehicleId: Int): Unit? {
        val status = liveVehicleStatuses?.get(vehicleId) ?: return null
        return createOrUpdateVehicleMarker(event, status)
    }

    // Returns at once without a map. A vehicle that should be shown and already has a marker gets
    // a new icon and position only when its bearing, position or racing status differ from the
    // status stored in the marker's tag. A vehicle that should be shown but has no marker gets one
    // if it has a position. A vehicle that should not be shown loses its marker. If none of these
    // apply, nothing happens.
    fun createOrUpdateVehicleMarker(event: Event, status: VehicleStatus) {
        val map = mapSubject.value?.value ?: return
        val vehicleId = status.vehicleId

        var marker = vehicleMarkers[vehicleId]

        when {
                shouldShowOnMap(event, status) -> {
                    if (marker != null) {
                        val tag = marker.tag as? MarkerTag
                        val vehicleStatus = tag?.vehicleStatus
                        if (status.bearing != vehicleStatus?.bearing
                                || status.latLng != vehicleStatus?.latLng
                                || status.racingStatus != vehicleStatus?.racingStatus) {
                            marker.iconData = mapVehicleBitmapProvider.getBitmapDescriptorData(
                                    vehicleBitmapFactory,
                                    status,
                                    mapBearing.toInt(),
                                    rxEvents.trackedVehicleId
                            )
                            marker.position = status.latLng
                        }
                        updateMapIfSelectedVehicle(vehicleId)
                    } else {
                        val options = createVehicleMarkerOptions(event, status)
                        if (options != null) {
                            marker = map.addMarker(options)
                            marker.tag = MarkerTag(vehicleId, MarkerType.VEHICLE, status)
                            vehicleMarkers[vehicleId] = marker
                            updateMapIfSelectedVehicle(vehicleId)
                        }
                    }

                    // The tracked vehicle sits at z 11, above the other vehicles at 10.
                    marker?.zIndex = if (vehicleId == rxEvents.trackedVehicleId) 11f else 10f
                }

                marker != null -> {
                    marker.remove()
                    vehicleMarkers.remove(status.vehicleId)
                    updateMapIfSelectedVehicle(vehicleId)
                }
        }
    }

    // Night mode hides every vehicle, whatever its own status says.
    private fun shouldShowOnMap(event: Event, status: VehicleStatus): Boolean {
        return !event.isNightMode && status.shouldShowOnMap()
    }

    private fun createVehicleMarkerOptions(event: Event, status: VehicleStatus): MarkerOptions? {
        val markerOptions = MarkerOptions()
        markerOptions.draggable(false)
        markerOptions.anchor(.5f, .5f)
        // A status without a position gives null, and no marker is created.
        markerOptions.position(status.latLng ?: return null)
        markerOptions.iconData(mapVehicleBitmapProvider.getBitmapDescriptorData(
                vehicleBitmapFactory,
                status,
                mapBearing.toInt(),
                rxEvents.trackedVehicleId
        ))
        return markerOptions
    }

    // Stopping sets repeatCount to 0, so the rotation finishes its current turn instead of cutting
    // off. The method returns quietly once onDestroyView has dropped the animation.
    fun setLoadingAnimationPlaying(shouldAnimate: Boolean) {
        val refreshAnimation = refreshAnimation ?: return
        if (shouldAnimate) {
            refreshAnimation.repeatCount = Animation.INFINITE
            refreshDataButton.startAnimation(refreshAnimation)
        } else {
            refreshAnimation.repeatCount = 0
        }
    }

    /**
     * @param secondsAgo Seconds since the last update
     */
    fun updateLastUpdatedText(secondsAgo: Long): String {
        // Zero or less reads as up to date. Under a minute the text counts seconds, otherwise
        // whole minutes rounded down: 45 gives 45 with the seconds plural, and 130 gives 2 with
        // the minutes plural.
        if (secondsAgo <= 0) {
            return getString(R.string.map_fragment_all_updated)
        } else {
            val minutes = secondsAgo / 60

            val timeTypeStringRes = if (minutes > 0) R.plurals.minutes else R.plurals.seconds
            val time = if (minutes > 0) minutes else secondsAgo

            val pluralTimeString = resources.getQuantityString(timeTypeStringRes, time.toInt())

            return getString(R.string.map_fragment_all_updated_n_time_ago, time, pluralTimeString)
        }
    }

    // Field injection fills every @Inject property above; they are used only after this has run.
    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
