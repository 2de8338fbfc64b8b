/*
 * Assembles a plain-text diagnostic report about the device, its build, displays, runtime memory,
 * storage, system settings, network, configuration and process memory. CrashLogger keeps the
 * application context and its collaborators, and each report request creates a fresh inner
 * Builder. The Builder appends sections in a fixed order into one StringBuilder, with a blank line
 * between sections. Each section sits in its own try/catch, so one that throws adds "Exception:
 * message" and the sections after it still run. Log output is added only on request, and
 * checkpoints and a session section always close the report.
 */
package au.com.ralnoro.analytics.crash

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Display

import androidx.core.hardware.display.DisplayManagerCompat

import au.com.sellaren.lib.app.Clock
import au.com.sellaren.lib.util.ObjectUtils

import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Arrays

/**
 * Entry point for report generation. It holds the checkpoint recorder, the rolling logcat appender
 * and the clock that the inner Builder reads while writing its sections, and it keeps no report
 * state between calls.
 */
class CrashLogger(
        context: Context,
        private val checkPointRecorder: CheckPointRecorder,
        private val rollingLogCatAppender: RollingLogCatAppender,
        private val clock: Clock) {

    /**
     * Always the application context, never the one passed in. Every system service lookup,
     * Settings query and Formatter call in the Builder goes through this field.
     */
    private val context: Context

    init {
        // Storing only the application context means a caller passing an Activity or Service does
        // not keep that short-lived component referenced for as long as the logger lives.
        this.context = context.applicationContext
    }

    /**
     * Each call builds a new Builder with an empty StringBuilder, so reports never share text.
     * With includeLogs false, the "==== Logs ====" section is left out entirely rather than
     * written as empty.
     */
    fun generateCrashReport(includeLogs: Boolean): String {
        return Builder(includeLogs).build()
    }


    /**
     * Maps the dpi constants of DisplayMetrics to readable names for the densityDpi lines of each
     * display. A dpi value with no entry here is reported as UNKNOWN, not as a number.
     */
    private enum class Density(private val value: Int) {
        DENSITY_LOW(DisplayMetrics.DENSITY_LOW),
        DENSITY_MEDIUM(DisplayMetrics.DENSITY_MEDIUM),
        DENSITY_TV(DisplayMetrics.DENSITY_TV),
        DENSITY_HIGH(DisplayMetrics.DENSITY_HIGH),
        DENSITY_280(DisplayMetrics.DENSITY_280),
        DENSITY_XHIGH(DisplayMetrics.DENSITY_XHIGH),
        DENSITY_400(DisplayMetrics.DENSITY_400),
        DENSITY_XXHIGH(DisplayMetrics.DENSITY_XXHIGH),
        DENSITY_560(DisplayMetrics.DENSITY_560),
        DENSITY_XXXHIGH(DisplayMetrics.DENSITY_XXXHIGH),
        /**
         * The fallback entry. Its value 0 is also stored in the map, so both 0 and any unlisted
         * dpi resolve to UNKNOWN.
         */
        UNKNOWN(0);

        companion object {

            /**
             * Keyed by the raw dpi int, which avoids boxing keys. It is filled once when the
             * companion object is first used.
             */
            private val valueMap = SparseArray<Density>()

            /**
             * Entries are put in declaration order. If two constants shared one dpi value, the
             * later entry would replace the earlier one in the map.
             */
            init {
                for (density in Density.values()) {
                    valueMap.put(density.value, density)
                }
            }

            /**
             * SparseArray.get returns null for a missing key, and the elvis operator turns that
             * into UNKNOWN. For example, 480 gives DENSITY_XXHIGH, while 420 has no entry here and
             * gives UNKNOWN.
             */
            fun fromValue(value: Int): Density {
                return valueMap.get(value) ?: UNKNOWN
            }
        }
    }

    /**
     * An inner class so it can reach the outer context, clock and collaborators directly. It is
     * single-use: build appends into b, so calling build twice on one instance would repeat every
     * section.
     */
    private inner class Builder(private val includeLogs: Boolean) {

        private val b = StringBuilder()
        /**
         * Placeholder written whenever a value or a whole section has nothing to show, such as a
         * null or empty string, no displays, or no logs.
         */
        private val NONE_VALUE = "<none>"
        /**
         * Name of the Global settings key read by getSysPropSettingVersion. Settings.Global has no
         * named constant for it here, so the literal is used.
         */
        private val GLOBAL_SYS_PROP_SETTING_VERSION = "sys.settings_global_version"

        /**
         * Runs every section appender once and then returns the accumulated text.
         */
        internal fun build(): String {
            generateCrashReport()
            return b.toString()
        }

        /**
         * Runs the sections in this order: device, build, display, runtime, environment, settings,
         * network, configuration, activity manager, then optional logs, checkpoints and session.
         * Text a section wrote before it threw stays in the report. "Exception: " is appended
         * right after that partial text, with no newline in between.
         */
        private fun generateCrashReport() {
            try {
                appendDeviceInformation()
            } catch (e: Throwable) {
                // A null exception message is appended as the text "null", because
                // StringBuilder.append of a null String writes that word.
                b.append("Exception: ").append(e.message)
            }

            // The separator is written whether or not the previous section failed, so section
            // headers always start after a blank line.
            b.append("\n\n")
            try {
                appendBuildInformation()
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            b.append("\n\n")
            try {
                appendDisplayMetrics()
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            b.append("\n\n")
            try {
                appendRuntime()
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            b.append("\n\n")
            try {
                appendEnvironment()
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            b.append("\n\n")
            try {
                appendSettings()
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            b.append("\n\n")
            try {
                appendNetwork()
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            b.append("\n\n")
            try {
                appendConfiguration()
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            b.append("\n\n")
            try {
                appendActivityManagerInfo()
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            b.append("\n\n")
            // Logs are included only when the caller asked for them. The header is written before
            // the appender runs, so a failure still shows up under "==== Logs ====".
            if (includeLogs) {
                b.append("==== Logs ====\n")
                try {
                    // appendLogs writes straight into b and reports through its Boolean result
                    // whether it wrote anything. A false result is shown as NONE_VALUE.
                    if (!rollingLogCatAppender.appendLogs(b)) {
                        b.append(NONE_VALUE)
                    }
                } catch (e: Throwable) {
                    b.append("Exception: ").append(e.message)
                }


                b.append("\n\n")
            }

            // Checkpoints are always written, whatever includeLogs is.
            b.append("==== Checkpoints ====\n")
            try {
                // The formatted checkpoint text passes through orNone, so a null or empty result
                // appears as NONE_VALUE.
                b.append(orNone(checkPointRecorder.buildFormattedCheckPoints()))
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            b.append("\n\n")

            // This section writes only the NONE_VALUE placeholder under its header.
            b.append("==== Session ====\n")
            try {
                b.append(NONE_VALUE)
            } catch (e: Throwable) {
                b.append("Exception: ").append(e.message)
            }


            // The report always ends with two newlines.
            b.append("\n\n")
        }

        /**
         * Both null and "" become NONE_VALUE. Any other string, including one made only of
         * whitespace, is returned unchanged.
         */
        private fun orNone(value: String?): String {
            return if (value == null || value.isEmpty()) {
                NONE_VALUE
            } else value
        }

        /**
         * Formatter.formatFileSize turns a byte count into a short, locale-aware string with a
         * unit. The value is converted to Long first, so Int and Long callers both work.
         */
        private fun fmtSize(value: Number): String {
            return Formatter.formatFileSize(context, value.toLong())
        }

        /**
         * The clock is read twice, so unixTime and dateTime come from two separate calls to the
         * injected Clock rather than from one instant.
         */
        private fun appendDeviceInformation() {
            b.append("==== Device ====")
            b.append("\nunixTime=").append(clock.currentTimeMillis())
            b.append("\ndateTime=").append(clock.currentDateTime())
        }

        /**
         * Reads only static Build fields, so this section does not depend on the context. The ABI
         * arrays go through Arrays.toString and print like "[a, b]" rather than as array
         * identities.
         */
        private fun appendBuildInformation() {
            b.append("==== Build ====")
            b.append("\nboard=").append(Build.BOARD)
            b.append("\nbootloader=").append(Build.BOOTLOADER)
            b.append("\nbrand=").append(Build.BRAND)
            b.append("\ncpuAbi=").append(Build.CPU_ABI)
            b.append("\ncpuAbi2=").append(Build.CPU_ABI2)
            b.append("\ndevice=").append(Build.DEVICE)
            b.append("\ndisplay=").append(Build.DISPLAY)
            b.append("\nfingerprint=").append(Build.FINGERPRINT)
            b.append("\nhardware=").append(Build.HARDWARE)
            b.append("\nhost=").append(Build.HOST)
            b.append("\nid=").append(Build.ID)
            b.append("\nmanufacturer=")
                .append(Build.MANUFACTURER)
            b.append("\nmodel=").append(Build.MODEL)
            b.append("\nproduct=").append(Build.PRODUCT)
            b.append("\nradio=").append(Build.RADIO)
            // getRadioVersion can return null when the radio version is not known. orNone turns
            // that into NONE_VALUE.
            b.append("\ngetRadioVersion=")
                .append(orNone(Build.getRadioVersion()))
            b.append("\nserial=")
                .append(Build.SERIAL)
            b.append("\nsupported32BitAbis=")
                .append(Arrays.toString(Build.SUPPORTED_32_BIT_ABIS))
            b.append("\nsupported64BitAbis=")
                .append(Arrays.toString(Build.SUPPORTED_64_BIT_ABIS))
            b.append("\nsupportedAbis=")
                .append(Arrays.toString(Build.SUPPORTED_ABIS))
            b.append("\ntags=").append(Build.TAGS)
            b.append("\ntime=").append(Build.TIME)
            b.append("\ntype=").append(Build.TYPE)
            b.append("\nuser=").append(Build.USER)
            b.append("\nversion.codeName=").append(Build.VERSION.CODENAME)
            b.append("\nversion.incremental=")
                .append(Build.VERSION.INCREMENTAL)
            b.append("\nversion.release=").append(Build.VERSION.RELEASE)
            b.append("\nversion.sdkInt=").append(Build.VERSION.SDK_INT)
        }

        /**
         * Writes one block per display, numbered from 1, with the count in each header. For
         * example, two displays give "==== Display[1/2] ====" and then, after a blank line, "====
         * Display[2/2] ====". An empty or missing display list gives a single header followed by
         * NONE_VALUE.
         */
        private fun appendDisplayMetrics(): StringBuilder {
            val instance = DisplayManagerCompat.getInstance(context)
            val displays = instance.displays
            if (ObjectUtils.isNullOrEmpty(displays)) {
                b.append("==== Display ====\n").append(NONE_VALUE)
            } else {
                var i = 0
                val displaysLength = displays.size
                while (i < displaysLength) {
                    // The blank line goes only between display blocks. The separator before the
                    // first block comes from generateCrashReport.
                    if (i > 0) {
                        b.append("\n\n")
                    }
                    b.append("==== Display[").append(i + 1).append("/")
                        .append(displays.size).append("] ====")
                    val d = displays[i]
                    appendDisplay(d)
                    i++
                }
            }
            return b
        }

        /**
         * Writes the raw Display properties, then the sizes, then two sets of metrics. getSize and
         * getMetrics describe the area usable by the app. getRealSize and getRealMetrics describe
         * the whole display, including system decorations.
         */
        private fun appendDisplay(d: Display) {
            b.append("\ngetAppVsyncOffsetNanos=")
                .append(d.appVsyncOffsetNanos)
            b.append("\ngetDisplayId=").append(d.displayId)
            b.append("\ngetFlags=")
                .append(d.flags)
            b.append("\ngetName=")
                .append(d.name)
            b.append("\ngetPresentationDeadlineNanos=")
                .append(d.presentationDeadlineNanos)
            b.append("\ngetRefreshRate=").append(d.refreshRate)
            b.append("\ngetRotation=").append(d.rotation)
            b.append("\ngetState=")
                .append(d.state)
            b.append("\ngetSupportedModes=")
                .append(Arrays.toString(d.supportedModes))
            // One Point is reused for both sizes. This is safe only because each result is
            // appended before getRealSize overwrites it.
            val size = Point()
            d.getSize(size)
            b.append("\nsize=").append(size.x).append(" x ").append(size.y)
            d.getRealSize(size)
            b.append("\nrealSize=").append(size.x).append(" x ").append(size.y)
            val smallestSize = Point()
            val largestSize = Point()
            // Fills the smallest and largest application sizes the display can take across
            // rotations. Each Point holds a width and a height.
            d.getCurrentSizeRange(smallestSize, largestSize)
            b.append("\nsmallestSize=").append(smallestSize.x).append(" x ")
                .append(smallestSize.y)
            b.append("\nlargestSize=").append(largestSize.x).append(" x ")
                .append(largestSize.y)
            val dm = DisplayMetrics()
            d.getMetrics(dm)
            appendDisplayMetrics("metrics", dm)
            val realDm = DisplayMetrics()
            d.getRealMetrics(realDm)
            appendDisplayMetrics("realMetrics", realDm)
        }

        /**
         * Every key is prefixed with the given name, so the same code prints both metric sets. For
         * example, densityDpi 480 prints "metrics.densityDpi=480 (DENSITY_XXHIGH)", and 420 prints
         * "(UNKNOWN)" because Density has no 420 entry.
         */
        private fun appendDisplayMetrics(name: String, dm: DisplayMetrics) {
            b.append("\n").append(name).append(".density=")
                .append(dm.density)
            b.append("\n").append(name).append(".densityDpi=")
                .append(dm.densityDpi).append(" (")
                .append(Density.fromValue(dm.densityDpi)).append(")")
            b.append("\n").append(name).append(".widthPixels=")
                .append(dm.widthPixels)
            b.append("\n").append(name).append(".heightPixels=")
                .append(dm.heightPixels)
            b.append("\n").append(name).append(".scaledDensity=")
                .append(dm.scaledDensity)
            b.append("\n").append(name).append(".xdpi=").append(dm.xdpi)
            b.append("\n").append(name).append(".ydpi=").append(dm.ydpi)
        }

        /**
         * Each memory value is printed raw in bytes and then again through fmtSize. The runtime is
         * queried again for the formatted copy, so freeMemory can differ slightly between the two
         * readings.
         */
        private fun appendRuntime() {
            val rt = Runtime.getRuntime()
            b.append("==== Runtime ====")
            b.append("\navailableProcessors=")
                .append(rt.availableProcessors())
            b.append("\nfreeMemory=").append(rt.freeMemory()).append(" (")
                .append(fmtSize(rt.freeMemory())).append(")")
            b.append("\ntotalMemory=").append(rt.totalMemory()).append(" (")
                .append(fmtSize(rt.totalMemory())).append(")")
            b.append("\nmaxMemory=").append(rt.maxMemory()).append(" (")
                .append(fmtSize(rt.maxMemory())).append(")")
        }

        /**
         * Public Environment values are written first. After them come the hidden functions, each
         * written as "name=result" by callEnvFunc.
         */
        private fun appendEnvironment() {
            b.append("==== Environment ====")
            b.append("\ngetFreeSpace=")
                .append(getFreeSpace())
            b.append("\ngetRootDirectory=")
                .append(Environment.getRootDirectory())
            b.append("\ngetExternalStorageDirectory=")
                .append(Environment.getExternalStorageDirectory())
            b.append("\ngetDownloadCacheDirectory=")
                .append(Environment.getDownloadCacheDirectory())
            b.append("\ngetExternalStorageState=")
                .append(Environment.getExternalStorageState())
            b.append("\ngetDataDirectory=")
                .append(Environment.getDataDirectory())
            b.append("\nisExternalStorageRemovable=")
                .append(Environment.isExternalStorageRemovable())
            b.append("\nisExternalStorageEmulated=")
                .append(Environment.isExternalStorageEmulated())
            // Hidden Environment functions, looked up by reflection
            callEnvFunc("getOemDirectory")
            callEnvFunc("getVendorDirectory")
            callEnvFunc("getSystemSecureDirectory")
            callEnvFunc("getSecureDataDirectory")
            callEnvFunc("getMediaStorageDirectory")
            callEnvFunc("isEncryptedFilesystemEnabled")
            callEnvFunc("getLegacyExternalStorageDirectory")
            callEnvFunc("getLegacyExternalStorageObbDirectory")
            callEnvFunc("getEmulatedStorageObbSource")
            callEnvFunc("buildExternalStorageAndroidDataDirs")
            // The package name passed here is a String, so tryCallHiddenFunction looks up an
            // overload that takes one String parameter.
            callEnvFunc("buildExternalStorageAppDataDirs", context.packageName)
            callEnvFunc("buildExternalStorageAppMediaDirs", context.packageName)
            callEnvFunc("buildExternalStorageAppObbDirs", context.packageName)
            callEnvFunc("buildExternalStorageAppFilesDirs", context.packageName)
            callEnvFunc("buildExternalStorageAppCacheDirs", context.packageName)
        }

        /**
         * Always writes the "name=" prefix first. Reflection failures come back as text, but any
         * other throwable propagates to generateCrashReport, and the remaining Environment lines
         * are then skipped.
         */
        private fun callEnvFunc(funcName: String, vararg params: Any) {
            b.append("\n").append(funcName).append("=")
                .append(tryCallHiddenFunction(Environment::class.java, funcName, *params))
        }

        /**
         * Builds the parameter-type list from the runtime class of each argument. A method
         * declared with a primitive or a supertype parameter is therefore not matched and reports
         * "NoSuchMethodException". A null result becomes NONE_VALUE, an array result is formatted
         * with Arrays.toString, and anything else uses toString.
         */
        private fun tryCallHiddenFunction(
            theClass: Class<*>,
            funcName: String,
            vararg params: Any
        ): String {
            return try {
                val f = theClass.getDeclaredMethod(funcName, *params.map { it.javaClass }.toTypedArray())
                // Lets non-public members be invoked. Without it, invoke would throw
                // IllegalAccessException.
                f.setAccessible(true)
                // static method, so there is no receiver
                val rv = f.invoke(null, *params)
                if (rv == null) {
                    NONE_VALUE
                } else if (rv.javaClass.isArray) {
                    Arrays.toString(rv as Array<Any>)
                } else {
                    rv.toString()
                }
            } catch (ignored: NoSuchMethodException) {
                "NoSuchMethodException"
            } catch (ignored: InvocationTargetException) {
                "InvocationTargetException"
            } catch (ignored: IllegalAccessException) {
                "IllegalAccessException"
            }
        }

         /**
          * Free bytes on the data partition equal the block size times the available block count.
          * For example, 4096 × 1,000,000 gives 4,096,000,000 bytes before formatting. Both factors
          * are Long, so large partitions do not overflow Int.
          */
         private fun getFreeSpace(): String {
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val bytesAvailable: Long = stat.blockSizeLong * stat.availableBlocksLong
            return fmtSize(bytesAvailable)
        }

        /**
         * Each line reads one value through a helper. A setting that is missing falls back to 0,
         * 0f, false or null in the report, and a null string is appended as "null". Many helpers
         * take a context parameter that shadows the outer one, and the same application context is
         * passed to them.
         */
        private fun appendSettings() {
            b.append("==== Settings ====")
            b.append("\nisAccelerometerRotation=")
                .append(isAccelerometerRotation(context))
            b.append("\nisAdbEnabled=").append(isAdbEnabled(context))
            b.append("\nandroidId=").append(getAndroidId(context))
            b.append("\nisAirplaneModeOn=")
                .append(isAirplaneModeOn(context))
            b.append("\ngetAirplaneModeRadios=")
                .append(getAirplaneModeRadios(context))
            b.append("\ngetAlarmAlert=").append(getAlarmAlert(context))
            b.append("\nisAlwaysFinishActivities=")
                .append(isAlwaysFinishActivities(context))
            b.append("\ngetAnimatorDurationScale=")
                .append(getAnimatorDurationScale(context))
            b.append("\nisAutoTime=").append(isAutoTime(context))
            b.append("\nisAutoTimeZone=")
                .append(isAutoTimeZone(context))
            b.append("\nisBluetoothOn=")
                .append(isBluetoothOn(context))
            b.append("\nisDataRoaming=")
                .append(isDataRoaming(context))
            b.append("\nisDebugApp=").append(isDebugApp(context))
            b.append("\nisDevelopmentSettingsEnabled=")
                .append(isDevelopmentSettingsEnabled(context))
            b.append("\nisDeviceProvisioned=")
                .append(isDeviceProvisioned(context))
            b.append("\nisDtmfToneWhenDialing=")
                .append(isDtmfToneWhenDialing())
            b.append("\ngetEndButtonBehavior=")
                .append(getEndButtonBehavior())
            b.append("\ngetFontScale=").append(getFontScale())
            b.append("\ngetHapticFeedbackEnabled=")
                .append(getHapticFeedbackEnabled())
            b.append("\ngetHttpProxy=").append(getHttpProxy(context))
            b.append("\nisInstallNonMarketApps=")
                .append(isInstallNonMarketApps(context))
            b.append("\ngetRingerMode=").append(getRingerMode(context))
            b.append("\ngetNetworkPreference=")
                .append(getNetworkPreference(context))
            b.append("\nisShowProcesses=")
                .append(isShowProcesses(context))
            b.append("\nisStayOnWhilePluggedIn=")
                .append(isStayOnWhilePluggedIn(context))
            b.append("\ngetSysPropSettingVersion=")
                .append(getSysPropSettingVersion(context))
            b.append("\ngetTransitionAnimationScale=")
                .append(getTransitionAnimationScale(context))
            b.append("\nisUsbMassStorageEnabled=")
                .append(isUsbMassStorageEnabled(context))
            b.append("\nisUseGoogleMail=")
                .append(isUseGoogleMail(context))
            b.append("\nisWaitForDebugger=")
                .append(isWaitForDebugger(context))
            b.append("\ngetWifiMaxDhcpRetryCount=")
                .append(getWifiMaxDhcpRetryCount(context))
            b.append("\ngetWifiMobileDataTransitionWakeLockTimeoutMs=")
                .append(getWifiMobileDataTransitionWakeLockTimeoutMs(context))
            b.append("\nisWifiMNetworksAvailableNotificationOn=")
                .append(isWifiMNetworksAvailableNotificationOn(context))
            b.append("\ngetWifiNetworksAvailableRepeatDelay=")
                .append(getWifiNetworksAvailableRepeatDelay(context))
            b.append("\ngetWifiNumOpenNetworksKept=")
                .append(getWifiNumOpenNetworksKept(context))
            b.append("\nisWifiOn=").append(isWifiOn(context))
            b.append("\ngetWifiSleepPolicy=")
                .append(getWifiSleepPolicy(context))
            b.append("\ngetWifiSleepPolicyDefaultValue=")
                .append(getWifiSleepPolicyDefaultValue())
            b.append("\ngetWifiSleepPolicyNeverValue=")
                .append(getWifiSleepPolicyNeverValue())
            b.append("\ngetWifiSleepPolicyNeverWhilePluggedValue=")
                .append(getWifiSleepPolicyNeverWhilePluggedValue())
            b.append("\nisWifiWatchdogOn=")
                .append(isWifiWatchdogOn(context))
            b.append("\ngetWindowAnimationScale=")
                .append(getWindowAnimationScale(context))
        }

        /**
         * Reads from the System table. Most other helpers read Settings.Global.
         */
        private fun isAccelerometerRotation(context: Context): Boolean {
            return systemGetBoolean(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
        }

        private fun isAdbEnabled(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.ADB_ENABLED)
        }

        private fun isAirplaneModeOn(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON)
        }

        private fun getAirplaneModeRadios(context: Context): String? {
            return Settings.Global.getString(context.contentResolver, Settings.Global.AIRPLANE_MODE_RADIOS)
        }

        private fun getAlarmAlert(context: Context): String? {
            return Settings.System.getString(context.contentResolver, Settings.System.ALARM_ALERT)
        }

        private fun isAlwaysFinishActivities(context: Context): Boolean {
            return globalGetBoolean(
                context.contentResolver,
                Settings.Global.ALWAYS_FINISH_ACTIVITIES
            )
        }

        /**
         * Suppresses only the lint warning about reading a hardware identifier. It does not change
         * what the call returns.
         */
        @SuppressLint("HardwareIds")
        private fun getAndroidId(context: Context): String? {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * A missing setting reads as 0f, so an unset scale cannot be told apart from a scale of 0
         * in the report.
         */
        private fun getAnimatorDurationScale(context: Context): Float {
            return Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                0f
            )
        }

        private fun isAutoTime(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.AUTO_TIME)
        }

        private fun isAutoTimeZone(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.AUTO_TIME_ZONE)
        }

        private fun isBluetoothOn(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.BLUETOOTH_ON)
        }

        private fun isDataRoaming(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.DATA_ROAMING)
        }

        /**
         * null or "" gives false. Any package name at all gives true.
         */
        private fun isDebugApp(context: Context): Boolean {
            // The setting holds the debug app's package name, not a number.
            return !Settings.Global.getString(context.contentResolver, Settings.Global.DEBUG_APP).isNullOrEmpty()
        }

        private fun isDevelopmentSettingsEnabled(context: Context): Boolean {
            return globalGetBoolean(
                context.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED
            )
        }

        private fun isDeviceProvisioned(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.DEVICE_PROVISIONED)
        }

        private fun isDtmfToneWhenDialing(): Boolean {
            return systemGetBoolean(context.contentResolver, Settings.System.DTMF_TONE_WHEN_DIALING)
        }

        /**
         * Reads a System key by its literal name and returns 0 when the key is absent or not
         * numeric.
         */
        private fun getEndButtonBehavior(): Int {
            return Settings.System.getInt(context.contentResolver, "end_button_behavior", 0)
        }

        private fun getFontScale(): Float {
            return Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE, 0f)
        }

        private fun getHapticFeedbackEnabled(): Boolean {
            return systemGetBoolean(
                context.contentResolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED
            )
        }

        private fun getHttpProxy(context: Context): String? {
            return Settings.Global.getString(context.contentResolver, Settings.Global.HTTP_PROXY)
        }

        private fun isInstallNonMarketApps(context: Context): Boolean {
            return globalGetBoolean(
                context.contentResolver,
                Settings.Global.INSTALL_NON_MARKET_APPS
            )
        }

        /**
         * Returns the raw stored string rather than an integer mode, so it may be null.
         */
        private fun getRingerMode(context: Context): String? {
            return Settings.Global.getString(context.contentResolver, Settings.Global.MODE_RINGER)
        }

        private fun getNetworkPreference(context: Context): String? {
            return Settings.Global.getString(
                context.contentResolver,
                Settings.Global.NETWORK_PREFERENCE
            )
        }

        private fun isShowProcesses(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.SHOW_PROCESSES)
        }

        private fun isStayOnWhilePluggedIn(context: Context): Boolean {
            return globalGetBoolean(
                context.contentResolver,
                Settings.Global.STAY_ON_WHILE_PLUGGED_IN
            )
        }

        /**
         * May return null when the key is absent, and the null is appended as "null".
         */
        private fun getSysPropSettingVersion(context: Context): String? {
            return Settings.Global.getString(
                context.contentResolver,
                GLOBAL_SYS_PROP_SETTING_VERSION
            )
        }

        private fun getTransitionAnimationScale(context: Context): Float {
            return Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.TRANSITION_ANIMATION_SCALE,
                0f
            )
        }

        private fun isUsbMassStorageEnabled(context: Context): Boolean {
            return globalGetBoolean(
                context.contentResolver,
                Settings.Global.USB_MASS_STORAGE_ENABLED
            )
        }

        private fun isUseGoogleMail(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.USE_GOOGLE_MAIL)
        }

        private fun isWaitForDebugger(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.WAIT_FOR_DEBUGGER)
        }

        /**
         * Integer reads use a default of 0, so an absent key and a stored 0 look the same in the
         * report.
         */
        private fun getWifiMaxDhcpRetryCount(context: Context): Int {
            return Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.WIFI_MAX_DHCP_RETRY_COUNT,
                0
            )
        }

        private fun getWifiMobileDataTransitionWakeLockTimeoutMs(context: Context): Long {
            return Settings.Global.getLong(
                context.contentResolver,
                Settings.Global.WIFI_MOBILE_DATA_TRANSITION_WAKELOCK_TIMEOUT_MS,
                0
            )
        }

        private fun isWifiMNetworksAvailableNotificationOn(context: Context): Boolean {
            return globalGetBoolean(
                context.contentResolver,
                Settings.Global.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON
            )
        }

        private fun getWifiNetworksAvailableRepeatDelay(context: Context): Int {
            return Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.WIFI_NETWORKS_AVAILABLE_REPEAT_DELAY,
                0
            )
        }

        private fun getWifiNumOpenNetworksKept(context: Context): Int {
            return Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.WIFI_NUM_OPEN_NETWORKS_KEPT,
                0
            )
        }

        private fun isWifiOn(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.WIFI_ON)
        }

        private fun getWifiSleepPolicy(context: Context): Int {
            return Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.WIFI_SLEEP_POLICY,
                0
            )
        }

        private fun isWifiWatchdogOn(context: Context): Boolean {
            return globalGetBoolean(context.contentResolver, Settings.Global.WIFI_WATCHDOG_ON)
        }

        /**
         * This and the next two helpers return fixed platform constants, not device state. They
         * let a reader interpret the number printed by getWifiSleepPolicy.
         */
        private fun getWifiSleepPolicyDefaultValue(): Int {
            return Settings.Global.WIFI_SLEEP_POLICY_DEFAULT
        }

        private fun getWifiSleepPolicyNeverValue(): Int {
            return Settings.Global.WIFI_SLEEP_POLICY_NEVER
        }

        private fun getWifiSleepPolicyNeverWhilePluggedValue(): Int {
            return Settings.Global.WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED
        }

        private fun getWindowAnimationScale(context: Context): Float {
            return Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.WINDOW_ANIMATION_SCALE,
                0f
            )
        }

        /**
         * Only an exact stored 1 counts as true. A value of 0, 2, a missing key or a non-numeric
         * value all give false.
         */
        private fun globalGetBoolean(cr: ContentResolver, name: String): Boolean {
            return Settings.Global.getInt(cr, name, 0) == 1
        }

        /**
         * Same rule as globalGetBoolean, applied to the System table.
         */
        private fun systemGetBoolean(cr: ContentResolver, name: String): Boolean {
            return Settings.System.getInt(cr, name, 0) == 1
        }

        /**
         * The five status lines come first. Interface enumeration has its own try, so a failure
         * there adds "interfaces=" and the exception text, and the section still ends normally.
         */
        private fun appendNetwork() {
            b.append("==== Network ====")
            b.append("\nipAddress=").append(getIpAddress())
            b.append("\nisNetworkAvailable=")
                .append(isNetworkAvailable())
            b.append("\nisConnectionMetered=")
                .append(isConnectionMetered())
            b.append("\nisConnectedViaWifi=")
                .append(isConnectedViaWifi())
            b.append("\nisConnectedViaMobile=")
                .append(isConnectedViaMobile())
            try {
                // A single counter is shared across all interfaces, so the indices run on without
                // gaps. For example, one interface with an IPv6 and an IPv4 address gives
                // interface[0] and interface[1].
                var n = 0
                val networkInterfaceEnumeration =
                    NetworkInterface.getNetworkInterfaces()
                while (networkInterfaceEnumeration.hasMoreElements()) {
                    val networkInterface = networkInterfaceEnumeration.nextElement()
                    val interfaceAddress = networkInterface.inetAddresses
                    while (interfaceAddress.hasMoreElements()) {
                        val address = interfaceAddress.nextElement()
                        // Loopback addresses are skipped and do not use up an index.
                        if (!address.isLoopbackAddress) {
                            b.append("\ninterface[")
                                .append(n)
                                .append("]=")
                                .append(address.hostAddress)
                            n++
                        }
                    }
                }
            } catch (e: Throwable) {
                b.append("\ninterfaces=").append(e)
            }
        }

        private fun getIpAddress(): String {
            val manager =
                (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            val info: WifiInfo = manager.connectionInfo
            val address = intToInetAddress(info.ipAddress)
            return address.hostAddress
        }

        /**
         * Takes the least significant byte first. For example, 0x0100A8C0 becomes the bytes C0 A8
         * 00 01, which is 192.168.0.1. Four bytes give an IPv4 address without any DNS lookup.
         */
        private fun intToInetAddress(hostAddress: Int): InetAddress {
            val bytes =
                byteArrayOf((hostAddress and 0xff).toByte(),  hostAddress.ushr(8).and(0xff).toByte(), hostAddress.ushr(16).and(0xff).toByte(), hostAddress.ushr(24).and(0xff).toByte())
            return InetAddress.getByAddress(bytes)
        }

        private fun isNetworkAvailable(): Boolean {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network, and that case is
            // reported as unavailable.
            val activeNetwork = cm.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }

        private fun isConnectionMetered(): Boolean {
            val manager =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            return manager.isActiveNetworkMetered
        }

        private fun isConnectedViaWifi(): Boolean {
            val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = connManager.activeNetworkInfo
            // True only for a connected active network whose type is Wi-Fi. A null network or a
            // disconnected one gives false.
            return activeNetInfo != null && activeNetInfo.isConnected && activeNetInfo.type == ConnectivityManager.TYPE_WIFI
        }

        private fun isConnectedViaMobile(): Boolean {
            val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = connManager.activeNetworkInfo
            // A missing or disconnected active network skips the type check and reaches the false
            // return.
            if (activeNetInfo != null && activeNetInfo.isConnected) {
                val type = activeNetInfo.type
                when (type) {
                    ConnectivityManager.TYPE_MOBILE -> return true
                    ConnectivityManager.TYPE_MOBILE_DUN -> return true
                    ConnectivityManager.TYPE_MOBILE_HIPRI -> return true
                    ConnectivityManager.TYPE_MOBILE_MMS -> return true
                    ConnectivityManager.TYPE_MOBILE_SUPL -> return true
                    // hidden mobile network types
                    10, 11, 12 -> return true
                    else -> {
                    }
                }
            }
            // Reached for no connection and for every type not listed above, Wi-Fi included.
            return false
        }

        /**
         * Turns packed Configuration fields into names. Each bitfield is masked out of
         * screenLayout or uiMode before it is compared, and any value with no branch prints as
         * "UNKNOWN_" followed by a number.
         */
        private fun appendConfiguration(): StringBuilder {
            val resources = context.resources
            val config = resources.configuration
            b.append("==== Configuration ====")
            b.append("\nfontScale=").append(config.fontScale)
            b.append("\nmobileCountryCode=").append(config.mcc)
            // An mnc of 0 means undefined in Configuration. A network whose code really is zero is
            // stored as MNC_ZERO, so this flag tells the two cases apart.
            val isZero = config.mnc == Configuration.MNC_ZERO
            b.append("\nmobileNetworkCode=").append(config.mnc).append(" (isZero=")
                .append(isZero).append(")")
            b.append("\nlocale=").append(config.locale)
            b.append("\nscreenLayout=")
            // Keeps only the direction bits. In the else branch the value is shifted down before
            // printing, so masked bits 0xC0 print as "UNKNOWN_3".
            val direction = config.screenLayout and Configuration.SCREENLAYOUT_LAYOUTDIR_MASK
            when (direction) {
                Configuration.SCREENLAYOUT_LAYOUTDIR_LTR -> b.append("LTR")
                Configuration.SCREENLAYOUT_LAYOUTDIR_RTL -> b.append("RTL")
                Configuration.SCREENLAYOUT_LAYOUTDIR_UNDEFINED -> b.append("UNDEFINED")
                else -> b.append("UNKNOWN_").append(direction shr Configuration.SCREENLAYOUT_LAYOUTDIR_SHIFT)
            }
            b.append("\nsmallestScreenWidthDp=")
            // The undefined value is printed as a word instead of "0dp". The width and height
            // blocks below use the same pattern.
            if (config.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED) {
                b.append(config.smallestScreenWidthDp).append("dp")
            } else {
                b.append("UNDEFINED")
            }

            b.append("\nscreenWidthDp=")
            if (config.screenWidthDp != Configuration.SCREEN_WIDTH_DP_UNDEFINED) {
                b.append(config.screenWidthDp).append("dp")
            } else {
                b.append("UNDEFINED")
            }

            b.append("\nscreenHeightDp=")
            if (config.screenHeightDp != Configuration.SCREEN_HEIGHT_DP_UNDEFINED) {
                b.append(config.screenHeightDp).append("dp")
            } else {
                b.append("UNDEFINED")
            }

            b.append("\ndensityDpi=")
            if (config.densityDpi != Configuration.DENSITY_DPI_UNDEFINED) {
                b.append(config.densityDpi).append("dpi")
            } else {
                b.append("UNDEFINED")
            }
            b.append("\nscreenLayoutSize=")
            // Only the size bits are compared. In the else branch the masked value is printed
            // unshifted, so 0x05 prints as "UNKNOWN_5".
            when (config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> // 0x01
                    b.append("SMALL")
                Configuration.SCREENLAYOUT_SIZE_LARGE -> // 0x03
                    b.append("LARGE")
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> // 0x04
                    b.append("XLARGE")
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> // 0x02
                    b.append("NORMAL")
                Configuration.SCREENLAYOUT_SIZE_UNDEFINED -> // 0x00
                    b.append("UNDEFINED")
                else -> b.append("UNKNOWN_").append(
                    config.screenLayout
                            and Configuration.SCREENLAYOUT_SIZE_MASK
                )
            }
            b.append("\nscreenLayoutLong=")
            // Unlike layout direction, the masked value is not shifted, so a bit pattern of 0x30
            // would print as "UNKNOWN_48".
            when (config.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK) {
                Configuration.SCREENLAYOUT_LONG_NO -> // 0x10
                    b.append("NO")
                Configuration.SCREENLAYOUT_LONG_UNDEFINED -> // 0x00
                    b.append("UNDEFINED")
                Configuration.SCREENLAYOUT_LONG_YES -> // 0x20
                    b.append("YES")
                else -> b.append("UNKNOWN_").append(
                    config.screenLayout
                            and Configuration.SCREENLAYOUT_LONG_MASK
                )
            }

            b.append("\norientation=")
            when (config.orientation) {
                Configuration.ORIENTATION_UNDEFINED -> // 0
                    b.append("UNDEFINED")
                Configuration.ORIENTATION_PORTRAIT -> // 1
                    b.append("PORTRAIT")
                Configuration.ORIENTATION_LANDSCAPE -> // 2
                    b.append("LANDSCAPE")
                else -> b.append("UNKNOWN_").append(config.orientation)
            }

            b.append("\nuiModeType=")
            // The type bits are compared after masking, so night-mode bits in uiMode do not change
            // which branch is taken.
            when (config.uiMode and Configuration.UI_MODE_TYPE_MASK) {
                Configuration.UI_MODE_TYPE_UNDEFINED -> // 0x00
                    b.append("UNDEFINED")
                Configuration.UI_MODE_TYPE_NORMAL -> // 0x01
                    b.append("NORMAL")
                Configuration.UI_MODE_TYPE_DESK -> // 0x02
                    b.append("DESK")
                Configuration.UI_MODE_TYPE_APPLIANCE -> // 0x05
                    b.append("APPLIANCE")
                Configuration.UI_MODE_TYPE_CAR -> // 0x03
                    b.append("CAR")
                Configuration.UI_MODE_TYPE_TELEVISION -> // 0x04
                    b.append("TELEVISION")
                Configuration.UI_MODE_TYPE_WATCH -> // 0x06
                    b.append("WATCH")
                else -> b.append("UNKNOWN_").append(config.uiMode and Configuration.UI_MODE_TYPE_MASK)
            }

            b.append("\nuiModeNight=")
            // Night bits are masked out separately from the type bits. As with screenLayoutLong,
            // an unmatched pattern prints unshifted, so 0x30 gives "UNKNOWN_48".
            when (config.uiMode and  Configuration.UI_MODE_NIGHT_MASK ) {
                Configuration.UI_MODE_NIGHT_UNDEFINED   -> b.append("UNDEFINED")
                Configuration.UI_MODE_NIGHT_NO -> b.append("NO")
                Configuration.UI_MODE_NIGHT_YES  -> b.append("YES")
                else -> b.append("UNKNOWN_").append(config.uiMode and  Configuration.UI_MODE_NIGHT_MASK)

            }

            b.append("\ntouchscreen=")
            // The touchscreen, keyboard and navigation fields that follow are plain values rather
            // than bitfields, so each is compared directly with no mask.
            when (config.touchscreen) {
                Configuration.TOUCHSCREEN_UNDEFINED -> // 0
                    b.append("UNDEFINED")
                Configuration.TOUCHSCREEN_NOTOUCH -> // 1
                    b.append("NONE")
                Configuration.TOUCHSCREEN_STYLUS -> // 2
                    b.append("STYLUS")
                Configuration.TOUCHSCREEN_FINGER -> // 3
                    b.append("FINGER")
                else -> b.append("UNKNOWN_").append(config.touchscreen)
            }

            b.append("\nkeyboard=")
            when (config.keyboard) {
                Configuration.KEYBOARD_UNDEFINED -> // 0
                    b.append("UNDEFINED")
                Configuration.KEYBOARD_NOKEYS -> // 1
                    b.append("NONE")
                Configuration.KEYBOARD_QWERTY -> // 2
                    b.append("QWERTY")
                Configuration.KEYBOARD_12KEY -> // 3
                    b.append("12_KEYS")
                else -> b.append("UNKNOWN_").append(config.keyboard)
            }

            b.append("\nkeyboardHidden=")
            when (config.keyboardHidden) {
                Configuration.KEYBOARDHIDDEN_UNDEFINED -> // 0
                    b.append("UNDEFINED")
                Configuration.KEYBOARDHIDDEN_NO -> // 1
                    b.append("NO")
                Configuration.KEYBOARDHIDDEN_YES -> // 2
                    b.append("YES")
                Configuration.KEYBOARDHIDDEN_SOFT -> // 3
                    b.append("SOFT")
                else -> b.append("UNKNOWN_").append(config.keyboardHidden)
            }

            b.append("\nhardKeyboardHidden=")
            when (config.hardKeyboardHidden) {
                Configuration.HARDKEYBOARDHIDDEN_UNDEFINED -> // 0
                    b.append("UNDEFINED")
                Configuration.HARDKEYBOARDHIDDEN_NO -> // 1
                    b.append("NO")
                Configuration.HARDKEYBOARDHIDDEN_YES -> // 2
                    b.append("YES")
                else -> b.append("UNKNOWN_").append(config.hardKeyboardHidden)
            }

            b.append("\nnavigation=")
            when (config.navigation) {
                Configuration.NAVIGATION_UNDEFINED -> // 0
                    b.append("UNDEFINED")
                Configuration.NAVIGATION_NONAV ->  // 1
                    b.append("NONE")
                Configuration.NAVIGATION_DPAD-> // 2
                    b.append("DPAD")
                Configuration.NAVIGATION_TRACKBALL  -> // 3
                    b.append("TRACKBALL")
                Configuration.NAVIGATION_WHEEL-> // 4
                    b.append("WHEEL")
                else -> b.append("UNKNOWN_").append(config.navigation)
            }

            b.append("\nnavigationHidden=")
            when (config.navigationHidden) {
                Configuration.NAVIGATIONHIDDEN_UNDEFINED -> // 0
                    b.append("UNDEFINED")
                Configuration.NAVIGATIONHIDDEN_NO -> // 1
                    b.append("NO")
                Configuration.NAVIGATIONHIDDEN_YES-> // 2
                    b.append("YES")
                else -> b.append("UNKNOWN_").append(config.navigationHidden)
            }

            return b
        }

        /**
         * The service values are written first. Process memory comes from a separate query, and
         * the section ends early without the MemoryInfo lines if that query returns nothing.
         */
        private fun appendActivityManagerInfo() {
            val activityManager = context
                    .getSystemService(Context.ACTIVITY_SERVICE)  as ActivityManager
            b.append("==== ActivityManager ====")
            b.append("\ngetDeviceConfigurationInfo=")
                .append(activityManager.deviceConfigurationInfo)
            // memoryClass and largeMemoryClass are heap limits in megabytes, while the MemoryInfo
            // values below are in kilobytes.
            b.append("\nmemoryClass=")
                .append(activityManager.memoryClass)
            b.append("\nlargeMemoryClass=")
                .append(activityManager.largeMemoryClass)
            b.append("\nlauncherLargeIconDensity=")
                .append(activityManager.launcherLargeIconDensity)
            b.append("\nlauncherLargeIconSize=")
                .append(activityManager.launcherLargeIconSize)
            b.append("\nisLowRamDevice=").append(activityManager.isLowRamDevice)

            val pid = android.os.Process.myPid()
            // Only this process's id is requested, so the result can hold at most one entry.
            val processMemoryInfo = activityManager.getProcessMemoryInfo(intArrayOf(pid))
            if(processMemoryInfo == null || processMemoryInfo.isEmpty()) {
                return
            }
            // Index 0 matches the single pid passed in the query above.
            val mem = processMemoryInfo[0]

            // The Pss and dirty values are split into dalvik, native and other parts. The getTotal
            // lines that follow add up those parts as computed by Debug.MemoryInfo.
            b.append("\nMemoryInfo.dalvikPss=").append(mem.dalvikPss)
            b.append("\nMemoryInfo.dalvikPrivateDirty=").append(mem.dalvikPrivateDirty)
            b.append("\nMemoryInfo.dalvikSharedDirty=").append(mem.dalvikSharedDirty)
            b.append("\nMemoryInfo.nativePss=").append(mem.nativePss)
            b.append("\nMemoryInfo.nativePrivateDirty=").append(mem.nativePrivateDirty)
            b.append("\nMemoryInfo.nativeSharedDirty=").append(mem.nativeSharedDirty)
            b.append("\nMemoryInfo.otherPss=").append(mem.otherPss)
            b.append("\nMemoryInfo.otherPrivateDirty=").append(mem.otherPrivateDirty)
            b.append("\nMemoryInfo.otherSharedDirty=").append(mem.otherSharedDirty)
            b.append("\nMemoryInfo.getTotalPss=").append(mem.totalPss)
            b.append("\nMemoryInfo.getTotalSwappablePss=")
                .append(mem.totalSwappablePss)
            b.append("\nMemoryInfo.getTotalPrivateDirty=")
                .append(mem.totalPrivateDirty)
            b.append("\nMemoryInfo.getTotalSharedDirty=")
                .append(mem.totalSharedDirty)
            b.append("\nMemoryInfo.getTotalPrivateClean=")
                .append(mem.totalPrivateClean)
            b.append("\nMemoryInfo.getTotalSharedClean=")
                .append(mem.totalSharedClean)
            b.append("\nMemoryInfo.describeContents=")
                .append(mem.describeContents())
        }

    }
}
