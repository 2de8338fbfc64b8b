package au.com.sellaren.lib.map

import android.Manifest
import android.media.SoundPool
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.ralnoro.api.ServerSetting
import au.com.sellaren.R
import au.com.sellaren.lib.media.SoundPlayer
import au.com.sellaren.StartApp
import au.com.sellaren.StartApp.Companion.findText
import au.com.sellaren.StartApp.Companion.keep
import au.com.sellaren.StartApp.Companion.launch
import au.com.sellaren.StartApp.Companion.run
import au.com.sellaren.StartApp.Companion.visibleTexts
import au.com.sellaren.lib.ui.MainActivity
import au.com.sellaren.lib.ui.fragment.VehicleInfoFragment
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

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

        // A vehicle marker opens its info (vehicles may share a spot); a tap on the bare map closes it.
        val mapView = activity.findViewById<View>(R.id.mapView)
        val marker = fragment.vehicleMarkers.values.first()
        tap(mapView, map.projection.toScreenLocation(marker.position))
        val info = activity.supportFragmentManager.findFragmentById(R.id.main_content) as VehicleInfoFragment
        assertEquals(marker.position, fragment.vehicleMarkers.getValue(info.requireArguments().getInt("vehicleId")).position)
        tap(mapView, android.graphics.Point(1, 1))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_content) !is VehicleInfoFragment)

        // A pushed update moves the vehicle's marker and plays the message sound.
        val moved = """{"Type":"3","VehicleId":13,"LocationGroupId":103,"Lat":-34.85,"Lng":138.88,"Bearing":40,"RacingStatus":"Racing"}"""
        (URL(System.getProperty(ServerSetting.PROPERTY).trimEnd('/') + "/publish/pub/sub/0/EventUpdate1/0").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(moved.toByteArray()) }
            assertEquals(200, responseCode)
        }
        run(5)
        assertEquals(-34.85, fragment.vehicleMarkers.getValue(13).position.latitude, 1e-6)
        val soundPool = SoundPlayer::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(fragment.soundPlayer) as SoundPool
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.message_received))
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

        // Track a vehicle from the list: the camera follows it; a long press stops tracking.
        val focus = activity.findViewById<SwitchIconView>(R.id.focusDriverButton)
        focus.performClick()
        run(2)
        val row = findText(activity.window.decorView, "Mia Lindqvist")
        assertTrue(visibleTexts(activity.window.decorView).toString(), row != null)
        generateSequence(row) { it.parent as? View }.first { it is SelectVehicleView }.performClick()
        run(2)
        assertEquals(13, fragment.rxEvents.trackedVehicleId)
        assertEquals(fragment.vehicleMarkers.getValue(13).position, map.cameraPosition.target)
        assertTrue(map.cameraPosition.zoom >= 15f && focus.isIconEnabled)
        focus.performLongClick()
        run(1)
        assertTrue(fragment.rxEvents.trackedVehicleId == -1 && !focus.isIconEnabled)
    }
}
