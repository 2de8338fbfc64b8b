/*
 * Keeps a short in-memory trail of timestamped check points (category, action, optional label and
 * value) for crash reports. Activity start and stop callbacks and direct addCheckpoint calls all
 * feed one queue, and buildFormattedCheckPoints renders that queue as an aligned text table. Each
 * read and write of the queue locks on the queue itself, so the recorder can be called from
 * several threads.
 */
package au.com.ralnoro.analytics.crash

import android.app.Activity

import au.com.sellaren.lib.util.SimpleActivityLifecycleCallbacks
import au.com.sellaren.lib.util.SimpleEvictingQueue

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import org.slf4j.LoggerFactory

/**
 * Fixed-width pattern, so every formatted time has the same length; the table code relies on this.
 */
internal val CHECKPOINT_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss,SSS")

class CheckPointRecorder : SimpleActivityLifecycleCallbacks() {
    private val log = LoggerFactory.getLogger(javaClass.name)
    // Trail storage constructed with 50, and also the lock object for all access to the trail.
    private val checkPoints = SimpleEvictingQueue<CheckPoint>(50)
    // Seed entry, so the idle check in addCheckpoint always has a previous time to compare
    // against.
    private var lastCheckPoint = CheckPoint(category = "APP", action = "INIT")

    override fun onActivityStarted(activity: Activity) {
        addCheckpoint("UI", "ACTIVITY_STARTED", activity.javaClass.simpleName)
    }

    override fun onActivityStopped(activity: Activity) {
        addCheckpoint("UI", "ACTIVITY_STOPPED", activity.javaClass.simpleName)
    }

    fun addCheckpoint(category: String, action: String, label: String? = null, value: Long? = null) {
        synchronized(checkPoints) {
            val checkPoint = CheckPoint(category = category, action = action, label = label, value = value)
            // After an hour without check points, restart the trail from the last one and record the idle time
            if (lastCheckPoint.time.isBefore(DateTime.now().minusMinutes(60))) {
                checkPoints.clear()
                checkPoints.add(lastCheckPoint)
                checkPoints.add(CheckPoint(time = checkPoint.time, category = "NA", action = "NA",
                        label = "InactiveMinutes", value = Duration(lastCheckPoint.time, checkPoint.time).standardMinutes))
            }
            lastCheckPoint = checkPoint
            checkPoints.add(lastCheckPoint)
        }

        if (log.isTraceEnabled)
            // Fixed column widths are used here; a null label or value prints as null.
            log.trace(":\nCP: {}", arrayOf(lastCheckPoint.time.toString(CHECKPOINT_FORMAT), lastCheckPoint.category, lastCheckPoint.action, lastCheckPoint.label, lastCheckPoint.value).let {
                String.format("%-30s%-15s%-25s%-90s%-10s", *it)
            })
    }

    fun buildFormattedCheckPoints() = StringBuilder().apply {
        synchronized(checkPoints) {
            var dateTimeLength = 0
            var categoryLength = 8
            var actionLength = 6
            var labelLength = 5
            var valueLength = 5
            // Widths start at the header lengths (Category is 8 letters, and so on) and grow to
            // fit the longest entry. The time width is read once, from the first entry, since the
            // pattern gives a fixed length.
            for ((time, category, action, label, value) in checkPoints) {
                if (dateTimeLength <= 0) dateTimeLength = time.toString(CHECKPOINT_FORMAT).length
                categoryLength = maxOf(categoryLength, category.length)
                actionLength = maxOf(actionLength, action.length)
                labelLength = maxOf(labelLength, label?.length ?: 0)
                valueLength = maxOf(valueLength, value?.toString()?.length ?: 0)
            }

            // Each column gets five spaces beyond its widest text; for example, a longest label of
            // 12 characters makes a 17-wide label column.
            val format = "%-${dateTimeLength + 5}s%-${categoryLength + 5}s%-${actionLength + 5}s%-${labelLength + 5}s%-${valueLength + 5}s\n"
            append(String.format(format, "DateTime", "Category", "Action", "Label", "Value"))
            checkPoints.forEach { (time, category, action, label, value) ->
                append(String.format(format, *arrayOf(time.toString(CHECKPOINT_FORMAT), category, action, label, value)))
            }
        }
    }.toString()

    private data class CheckPoint(val time: DateTime = DateTime.now(),
                                  val category: String,
                                  val action: String,
                                  val label: String? = null,
                                  val value: Long? = null)
}
