/*
 * Checks a remote config each time the app comes to the foreground and shows a maintenance or
 * update dialog on the activity currently started. start registers the lifecycle callbacks, which
 * track the started activity, and then fetches once for each true foreground value. The fetch runs
 * on the io scheduler, and the resulting Status is handed to show on the main thread. show records
 * the dialog, the activity it was built on and its status, and onActivityStopped reads them to
 * move a still-open dialog to another started activity. A failed fetch is logged and yields no
 * status, so later foreground events still trigger checks.
 */
package com.lorlano.daggie.manup

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import au.com.sellaren.R
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.slf4j.LoggerFactory
import java.io.IOException

/**
 * Mandatory updates and maintenance mode: on coming to the foreground it reads the config at
 * [ManUpConfig.url] and shows the matching dialog on the started activity. Failures are logged and
 * ignored, so the app keeps working when the config can't be had.
 */
internal class ManUp(
    private val application: Application,
    private val httpClient: OkHttpClient,
    private val config: ManUpConfig
) : Application.ActivityLifecycleCallbacks {
    private val log = LoggerFactory.getLogger(ManUp::class.java.name)

    /**
     * Set on every start and cleared only when that same activity stops. If activity B starts
     * before A stops, A's stop leaves B in place.
     */
    private var currentActivity: Activity? = null
    /**
     * The dialog last built, the activity it belongs to and the status it shows. show sets them,
     * and onActivityStopped clears the dialog and its activity.
     */
    private var dialog: AlertDialog? = null
    private var dialogActivity: Activity? = null
    private var dialogStatus: Status? = null

    fun start(foreground: Observable<Boolean>) {
        application.registerActivityLifecycleCallbacks(this)
        // Only true values trigger a check. The fetch moves to the io scheduler because execute
        // blocks on the network.
        foreground
            .filter { it }
            .observeOn(Schedulers.io())
            .flatMapMaybe {
                // An error becomes an empty Maybe, so a failed check emits nothing and the outer
                // stream stays subscribed for the next foreground event.
                Maybe.fromCallable { fetch() }
                    .doOnError { log.warn("ManUp check failed", it) }
                    .onErrorComplete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { log.error("ManUp stopped", it) })
    }

    private fun fetch(): Status {
        val request = Request.Builder().url(config.url).build()
        // use closes the response on both paths, including when a non-success code throws inside
        // the block.
        val json = httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${config.url}")
            response.body!!.string()
        }
        // A missing "android" object throws here, and that failure is logged and dropped like a
        // network error.
        val android = JSONObject(json).getJSONObject("android")
        // An empty or missing url becomes null, which makes the Update button do nothing.
        val storeUrl = android.optString("url").takeIf { it.isNotEmpty() }
        // A null versionName becomes "", which compareVersions reads as 0. It is then older than
        // any minimum with a nonzero part.
        val version = application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
        // The order sets priority: disabled wins over both version checks, and minimum wins over
        // latest. With version "2.3", minimum "2.1.0" and latest "2.5.1", the first comparison
        // gives a positive value and the second a negative one, so the result is UpdateAvailable.
        // A missing minimum or latest is "", which parses as 0 and can never compare greater than
        // the version.
        return when {
            !android.optBoolean("enabled", true) -> Status.Maintenance
            compareVersions(version, android.optString("minimum")) < 0 -> Status.UpdateRequired(storeUrl)
            compareVersions(version, android.optString("latest")) < 0 -> Status.UpdateAvailable(storeUrl)
            else -> Status.Current
        }
    }

    private fun show(status: Status) {
        // With no started activity the status is dropped. The next foreground check fetches it
        // again.
        val activity = currentActivity ?: return
        // The old dialog is dismissed before the status is examined, so a Current result closes
        // any open dialog, and a new status replaces the old dialog instead of stacking on it.
        dialog?.dismiss()
        val builder = AlertDialog.Builder(activity)
        dialog = when (status) {
            Status.Current -> return
            // Maintenance and UpdateRequired cannot be cancelled with back or an outside touch.
            // Their buttons still close the dialog, and the next foreground check can show it
            // again.
            Status.Maintenance -> builder
                .setTitle(R.string.daggie_manup_maintenance_mode_title)
                .setMessage(R.string.daggie_manup_maintenance_mode_message)
                .setCancelable(false)
                .setPositiveButton(R.string.daggie_manup_ok, null)
            is Status.UpdateRequired -> builder
                .setTitle(R.string.daggie_manup_update_required_title)
                .setMessage(R.string.daggie_manup_update_required_message)
                .setCancelable(false)
                .setPositiveButton(R.string.daggie_manup_update) { _, _ -> openStore(activity, status.storeUrl) }
            is Status.UpdateAvailable -> builder
                .setTitle(R.string.daggie_manup_update_available_title)
                .setMessage(R.string.daggie_manup_update_available_message)
                .setPositiveButton(R.string.daggie_manup_update) { _, _ -> openStore(activity, status.storeUrl) }
                .setNegativeButton(R.string.daggie_manup_cancel, null)
        }.show()
        dialogActivity = activity
        dialogStatus = status
    }

    /**
     * Does nothing when the config gave no url. A url that no installed app can open is only
     * logged.
     */
    private fun openStore(activity: Activity, storeUrl: String?) {
        if (storeUrl == null) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
        } catch (e: ActivityNotFoundException) {
            log.warn("No app opens $storeUrl", e)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Compared by identity, so a different activity that started before this one stopped stays
        // current.
        if (currentActivity === activity) currentActivity = null
        if (dialogActivity !== activity) return
        // A dialog must not outlive its activity's window: one still open is shown again on the
        // activity started since, if any; otherwise the next check shows it again.
        val open = dialogStatus.takeIf { dialog?.isShowing == true }
        dialog?.dismiss()
        dialog = null
        dialogActivity = null
        // currentActivity was cleared above if it was this activity, so show draws the dialog
        // again only on another started activity and otherwise returns.
        open?.let { show(it) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * The outcome of one check. storeUrl is null when the config has no url.
     */
    private sealed class Status {
        object Current : Status()
        object Maintenance : Status()
        class UpdateRequired(val storeUrl: String?) : Status()
        class UpdateAvailable(val storeUrl: String?) : Status()
    }

    companion object {
        /** Compares dotted versions part by part as numbers ("2.10" > "2.9"); missing parts count as 0. */
        fun compareVersions(a: String, b: String): Int {
            // Each part keeps at most its first 9 leading digits, so it fits an Int. Example:
            // "2.10" against "2.9.1" gives [2,10] and [2,9,1]. Index 0 ties and index 1 gives 10 >
            // 9, so the result is positive before the missing third part is reached.
            val x = a.split('.').map(::number)
            val y = b.split('.').map(::number)
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }

        /** The leading digits of a version part ("1-beta" -> 1). */
        private fun number(part: String) = part.takeWhile { it.isDigit() }.take(9).toIntOrNull() ?: 0
    }
}
