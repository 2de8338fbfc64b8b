package au.com.sellaren.lib.util

import android.content.Context
import android.os.ResultReceiver
import android.view.View
import android.view.inputmethod.InputMethodManager

import java.lang.reflect.Method

import org.slf4j.Logger
import org.slf4j.LoggerFactory

// logger named after the file class, without the anonymous class suffix
private val log: Logger = LoggerFactory.getLogger(object {}.javaClass.name.split('$')[0])

private val IMM_HIDE_SOFT_INPUT: Method? = getMethod(InputMethodManager::class.java, "closeCurrentInput")
private val showSoftInputUnchecked = getMethod(InputMethodManager::class.java, "showSoftInputUnchecked", Int::class.java, ResultReceiver::class.java)

/**
 * Tries to hide the soft input method.
 */
fun tryHideSoftInput(context: Context, currentFocus: View?) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    val method = IMM_HIDE_SOFT_INPUT
    if (method != null) {
        try {
            method.invoke(imm)
            return
        } catch(e: Exception) {
            log.error("error hiding soft input", e)
        }
    }

    // if we got here, we couldn't call the hidden IMM method :'(
    // fall back to using regular Android SDK methods

    // and hope and pray that the user isn't fiddling with hardware
    // keyboards or the virtual keyboard toggle

    currentFocus?.apply {
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
