/*
 * Builds the intent that EventDescriptionActivity reads, and turns a throwable into its message
 * or, when that is null, its class name.
 */
package au.com.sellaren.lib.ui

import android.content.Context
import android.content.Intent

fun eventDescriptionIntent(context: Context, eventId: Int): Intent {
    return Intent(context, EventDescriptionActivity::class.java).apply {
        // This key must match the one EventDescriptionActivity reads.
        putExtra("selectedEvent", eventId)
    }
}

internal fun Throwable.messageOrName() = message ?: javaClass.simpleName
