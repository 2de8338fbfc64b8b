package au.com.sellaren

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.ralnoro.api.ServerSetting
import au.com.sellaren.lib.ui.SplashActivity
import com.android.vending.billing.InAppBillingService
import com.lorlano.daggie.applicationComponent
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import replacementserver.ReplacementServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: the app in its host, Robolectric, started as a user starts it. It
 * starts the replacement server, points the app at it, installs the billing stand-in (stubs/),
 * launches the manifest's launcher in the real Application, runs the main looper past the splash,
 * follows each activity that is started, then prints the screen it reaches and saves it as
 * target/screen.png. With -Dtaps=A,B the user then taps the views that show the texts A, then B;
 * the word Back presses the device's Back button instead.
 *
 *     mvn -q test -Dtest=StartApp [-Dtaps=Agree,Adelaide Hills Rally,Open,Back,Times]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartApp {
    companion object {
        lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ReplacementServer.start(0)
            System.setProperty(ServerSetting.PROPERTY, server.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(ServerSetting.PROPERTY)
            server.stop()
        }

        /** Lets the main looper and the app's background work run for [seconds]. */
        fun run(seconds: Int) {
            repeat(seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        /** What the app keeps (privacy consent, the kept event), through its own injected classes. */
        fun kept(): SplashActivity = SplashActivity().also { RuntimeEnvironment.getApplication().applicationComponent.inject(it) }

        fun keep(consent: Boolean, eventId: Int) = kept().run {
            privacyCollectionConsent.consentGranted = consent
            rxEvents.eventId = eventId
        }

        /** Installs the stand-in for the Play Store's billing service (stubs/) on the device, as its host would. */
        fun installBilling(): InAppBillingService {
            val app = RuntimeEnvironment.getApplication()
            val service = ComponentName("com.android.vending", InAppBillingService::class.java.name)
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(service.packageName)
            shadowOf(app.packageManager).addServiceIfNotPresent(service)
            shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(intent.action))
            return InAppBillingService().also { shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent.setComponent(service), service, it) }
        }

        /** Launches the launcher, then each activity started in turn, and returns the last. */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null)
        }

        /** Starts [first], if any, then each activity started in turn, and returns the last. */
        fun follow(first: Intent?, current: Activity?): Activity {
            var intent = first ?: return current!!
            var activity: Activity
            var left: ActivityController<Activity>? = null
            while (true) {
                val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
                // As the host does, the activity that finished when it started this one stops and goes.
                left?.takeIf { it.get().isFinishing }?.pause()?.stop()?.destroy()
                left = controller
                activity = controller.get()
                run(2)
                intent = nextActivity() ?: run { run(3); nextActivity() } ?: break
            }
            return activity
        }

        /** The next activity of the app's that was started, passing over other apps' (a browser, say). */
        fun nextActivity(): Intent? {
            val app = RuntimeEnvironment.getApplication()
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: return null
                if (intent.component?.packageName == app.packageName) return intent
            }
        }

        /** Taps the view showing [text] as a user does: its nearest clickable view (a list row, say). */
        fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

        fun tap(root: View, text: String) {
            var view: View = findText(root, text) ?: throw AssertionError("No \"$text\" in ${visibleTexts(root)}")
            while (!view.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
        }

        fun findText(view: View, text: String): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString().equals(text, ignoreCase = true) -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
            else -> null
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }

    @Test
    fun start() {
        installBilling()
        var activity = launch()
        System.getProperty("taps").orEmpty().split(',').filter { it.isNotBlank() }.forEach { text ->
            println("Tap \"$text\"")
            if (text.trim() == "Back") activity.onBackPressed() else tap(activity, text.trim())
            run(3)
            activity = follow(nextActivity(), activity)
        }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName} \"${activity.title}\"")
        visibleTexts(root).forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("Last toast: $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }
}
