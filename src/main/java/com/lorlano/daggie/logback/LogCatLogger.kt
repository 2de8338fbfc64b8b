package com.lorlano.daggie.logback

import android.util.Log
import javax.inject.Inject

/**
 * Writes lines to LogCat; kept apart from the appender so that the Android call sits in one place.
 */
class LogCatLogger @Inject constructor() {
    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
