package au.com.sellaren.lib.map

import android.Manifest
import android.media.SoundPool
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Spinner
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.ralnoro.api.ServerSetting
import au.com.sellaren.R
import au.com.sellaren.lib.media.SoundPlayer
import au.com.sellaren.lib.model.StageStatus
import au.com.sellaren.StartApp
import au.com.sellaren.StartApp.Companion.findText
import au.com.sellaren.StartApp.Companion.keep
import au.com.sellaren.StartApp.Companion.launch
import au.com.sellaren.StartApp.Companion.run
import au.com.sellaren.lib.ui.MainActivity
import au.com.sellaren.lib.ui.fragment.SelectVehicleFragment
import au.com.sellaren.lib.ui.fragment.VehicleInfoFragment
import au.com.sellaren.lib.widget.PolylineView
import au.com.sellaren.lib.widget.SelectVehicleView
import au.com.sellaren.lib.widget.SwitchIconView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.lorlano.daggie.optional.value
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The map tab of the main screen, opened from the launcher with event 1 (free and live) kept.
 */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StartApp.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = StartApp.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The map's drawn parts, as the stand-in map holds them. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> GoogleMap.drawn(field: String) =
        GoogleMap::class.java.getDeclaredField(field).apply { isAccessible = true }.get(this) as List<T>

    private fun tap(view: View, point: android.graphics.Point) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat(), 0))
        run(2)
    }

    /** Publishes a live update on event 1's channel of the replacement server's relay. */
    private fun publish(update: String) =
        (URL(System.getProperty(ServerSetting.PROPERTY).trimEnd('/') + "/publish/pub/sub/0/EventUpdate1/0").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(update.toByteArray()) }
            assertEquals(200, responseCode)
        }

    @Test
    fun mapShowsStagesAndLiveVehiclesWhoseMarkersOpenTheirInfo() {
        keep(consent = true, eventId = 1)
        val activity = launch() as MainActivity
        run(3)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        val map = fragment.mapSubject.value!!.value!!
        val rxEvent = fragment.rxEvents.rxEvent().blockingFirst()

        // Stages: a polyline each, start and finish markers with their icons, the camera on the event.
        val polylines = map.drawn<Polyline>("polylines")
        assertEquals(rxEvent.stages.size, polylines.size)
        val stageMarkers = map.drawn<Marker>("markers").filter { (it.tag as? MarkerTag)?.markerType != MarkerType.VEHICLE }
        assertTrue(stageMarkers.isNotEmpty() && stageMarkers.all { it.icon != null })
        assertTrue(fragment.eventBounds!!.contains(map.cameraPosition.target))

        // Live vehicles: polled markers, and the "updated" line once idle.
        assertTrue(fragment.vehicleMarkers.isNotEmpty())
        val lastUpdate = activity.findViewById<TextView>(R.id.lastUpdateText)
        assertTrue(lastUpdate.text.toString(), lastUpdate.text.startsWith("Updated"))

        // Refresh button: a manual poll restarts the "updated" line (a local poll may land at once).
        run(2)
        assertTrue(lastUpdate.text.toString() != app.getString(R.string.map_fragment_all_updated))
        activity.findViewById<View>(R.id.refreshDataButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val refreshed = listOf(R.string.map_fragment_updating, R.string.map_fragment_all_updated).map { app.getString(it) }
        assertTrue(lastUpdate.text.toString(), lastUpdate.text.toString() in refreshed)

        // A vehicle marker opens its info (vehicles may share a spot): speed and distance while
        // racing, and the toggle that tracks it; a tap on the bare map closes it.
        val mapView = activity.findViewById<View>(R.id.mapView)
        val info = { marker: Marker ->
            tap(mapView, map.projection.toScreenLocation(marker.position))
            activity.supportFragmentManager.findFragmentById(R.id.main_content) as VehicleInfoFragment
        }
        val shown = info(fragment.vehicleMarkers.getValue(13))
        val racing = shown.requireArguments().getInt("vehicleId")
        assertEquals(fragment.vehicleMarkers.getValue(13).position, fragment.vehicleMarkers.getValue(racing).position)
        var sheet = shown.requireView()
        assertTrue(sheet.findViewById<TextView>(R.id.speedView).text.startsWith("83") && sheet.findViewById<View>(R.id.distanceRow).isShown)
        val toggle = sheet.findViewById<SwitchIconView>(R.id.trackVehicleIcon)
        toggle.performClick()
        run(1)
        assertTrue(fragment.rxEvents.trackedVehicleId == racing && toggle.isIconEnabled)
        toggle.performClick()
        run(1)
        assertTrue(fragment.rxEvents.trackedVehicleId == -1 && !toggle.isIconEnabled)
        sheet = info(fragment.vehicleMarkers.getValue(11)).requireView()
        assertTrue(!sheet.findViewById<View>(R.id.speedRow).isShown && !sheet.findViewById<View>(R.id.distanceRow).isShown)
        tap(mapView, android.graphics.Point(1, 1))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_content) !is VehicleInfoFragment)

        // A pushed update moves the vehicle's marker and plays the message sound.
        publish("""{"Type":"3","VehicleId":13,"LocationGroupId":103,"Lat":-34.85,"Lng":138.88,"Bearing":40,"RacingStatus":"Racing"}""")
        run(5)
        assertEquals(-34.85, fragment.vehicleMarkers.getValue(13).position.latitude, 1e-6)
        val soundPool = SoundPlayer::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(fragment.soundPlayer) as SoundPool
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.message_received))
    }

    @Test
    fun stagesArePickedFramedAndHighlightedAndDrawnOnceAfterAStop() {
        keep(consent = true, eventId = 1)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        run(3)
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        val map = fragment.mapSubject.value!!.value!!
        val drawn = map.drawn<Polyline>("polylines").size to map.drawn<Marker>("markers").size
        val colour = { id: Int -> ContextCompat.getColor(app, id) }
        // The picked stage is framed and drawn as selected, alone; the live stage (Kuitpo Forest) otherwise.
        val pick = { name: String ->
            val spinner = controller.get().findViewById<Spinner>(R.id.stageSpinner)
            spinner.setSelection((0 until spinner.count).first { (spinner.adapter.getItem(it) as StageStatus?)?.name == name })
            run(2)
            val stage = fragment.currentStage!!
            assertEquals(name, stage.name)
            assertEquals(stage.stagePolyLine, spinner.adapter.getDropDownView(spinner.selectedItemPosition, null, spinner).findViewById<PolylineView>(R.id.spinnerPolyline).polyline)
            assertEquals(fragment.getBounds(fragment.getPoints(listOf(stage))).center, map.cameraPosition.target)
            map.drawn<Polyline>("polylines").groupBy { it.color }.mapValues { (_, lines) -> lines.map { it.points } }
        }
        var lines = pick("Mylor")
        assertEquals(listOf(fragment.getPoints(listOf(fragment.currentStage!!))), lines[colour(R.color.map_polyline_selected)])
        assertEquals(1, lines[colour(R.color.map_polyline_active)]?.size)

        // Stopped and started again (another screen on top, say): one set of stage lines and markers.
        controller.pause().stop()
        controller.start().resume()
        run(2)
        assertEquals(drawn, map.drawn<Polyline>("polylines").size to map.drawn<Marker>("markers").size)
        lines = pick("Kuitpo Forest")
        assertEquals(listOf(fragment.getPoints(listOf(fragment.currentStage!!))), lines[colour(R.color.map_polyline_selected)])
        assertEquals(null, lines[colour(R.color.map_polyline_active)])
    }

    @Test
    fun aPollWaitsTheIntervalAndAFailedOneShowsTheErrorLine() {
        // Event 3 has no live vehicles: the empty answer still counts, so no poll follows at once.
        keep(consent = true, eventId = 3)
        val activity = launch() as MainActivity
        run(2)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        assertTrue(fragment.rxEvents.rxEvent().blockingFirst().liveVehicleStatuses.getDesiredRefreshDelayMillis() > TimeUnit.MINUTES.toMillis(4))

        StartApp.stopServer()
        try {
            activity.findViewById<View>(R.id.refreshDataButton).performClick()
            run(2)
            assertEquals(app.getString(R.string.map_fragment_error_updating), activity.findViewById<TextView>(R.id.lastUpdateText).text.toString())
        } finally {
            StartApp.startServer()
        }
    }

    /** Starts the app on event 1 and closes the safety tutorial with the OK at its end. */
    private fun mapAfterTheSafetyTutorial(): MainActivity {
        keep(consent = true, eventId = 1)
        val activity = launch() as MainActivity
        run(2)
        activity.findViewById<RecyclerView>(au.com.sellaren.lib.R.id.safetyTutorialRecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        run(1)
        findText(activity.window.decorView, "OK")!!.performClick()
        run(3)
        return activity
    }

    @Test
    fun locationDeniedForGoodOffersTheAppSettings() {
        val activity = mapAfterTheSafetyTutorial()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        val request = activity.supportFragmentManager.findFragmentByTag("RxPermissions")!!
        request.onRequestPermissionsResult(42, LOCATION_PERMISSIONS, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        run(1)
        assertTrue(!fragment.mapSettings.showMyLocation().blockingFirst() && !fragment.mapSubject.value!!.value!!.isMyLocationEnabled)

        // Turning the layer on again, the system won't ask: the dialog leads to the app's settings.
        fragment.mapSettings.setShowMyLocation(true)
        run(1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run(1)
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test
    fun settingsMyLocationAndTrackingAVehicle() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With the tutorial closed (OK at its end), the permission is asked and the layer follows the setting.
        val activity = mapAfterTheSafetyTutorial()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        val map = fragment.mapSubject.value!!.value!!
        assertTrue(map.isMyLocationEnabled)

        // Map settings: the type and the location layer are stored and applied.
        activity.findViewById<View>(R.id.settingsButton).performClick()
        run(1)
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<MapSettingsFragment>().single().requireView()
        findText(settings, "Satellite")!!.performClick()
        settings.findViewById<CompoundButton>(R.id.showMyLocationSwitch).performClick()
        run(1)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        assertEquals(MapSettings.MapType.SATELLITE, fragment.mapSettings.mapType().blockingFirst())
        assertTrue(!map.isMyLocationEnabled && !fragment.mapSettings.showMyLocation().blockingFirst())
        activity.supportFragmentManager.fragments.filterIsInstance<MapSettingsFragment>().single().dismiss()

        // The vehicle list: a vehicle off the map (night mode) is listed but can't be picked; the
        // search and the class filter narrow the list.
        publish("""{"Type":"3","VehicleId":12,"LocationGroupId":103,"Lat":-34.83,"Lng":138.91,"NightMode":true,"RacingStatus":"InTransport"}""")
        run(3)
        val focus = activity.findViewById<SwitchIconView>(R.id.focusDriverButton)
        focus.performClick()
        run(2)
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SelectVehicleFragment>().single().requireView()
        val row = { driver: String -> findText(list, driver)?.let { text -> generateSequence(text) { it.parent as? View }.first { it is SelectVehicleView } } }
        // The groups go by class name: Outright 4WD, the second, is scrolled into view.
        list.findViewById<RecyclerView>(R.id.recyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        run(1)
        assertTrue(!row("Lena Okafor")!!.isEnabled && row("Jess Moreau")!!.isEnabled)
        val search = list.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery(" lind ", false)
        run(1)
        assertEquals(listOf("Mia Lindqvist"), listOf("Jess Moreau", "Lena Okafor", "Mia Lindqvist", "Kate Rowe").filter { row(it) != null })
        search.setQuery("", false)
        list.findViewById<Spinner>(R.id.classSpinner).run { setSelection((0 until count).first { adapter.getItem(it).toString() == "Classic 2WD" }) }
        run(1)
        assertEquals(listOf("Mia Lindqvist", "Kate Rowe"), listOf("Jess Moreau", "Lena Okafor", "Mia Lindqvist", "Kate Rowe").filter { row(it) != null })

        // Track a vehicle from the list: the camera follows it; a long press stops tracking.
        row("Mia Lindqvist")!!.performClick()
        run(2)
        assertEquals(13, fragment.rxEvents.trackedVehicleId)
        assertEquals(fragment.vehicleMarkers.getValue(13).position, map.cameraPosition.target)
        assertTrue(map.cameraPosition.zoom >= 15f && focus.isIconEnabled)
        focus.performLongClick()
        run(1)
        assertTrue(fragment.rxEvents.trackedVehicleId == -1 && !focus.isIconEnabled)
    }
}
