package au.com.sellaren.lib.app

import android.content.Context
import au.com.sellaren.R
import au.com.sellaren.lib.kotlin.rootCause
import retrofit2.HttpException
import java.io.IOException

data class ErrorMessage(val friendlyMessage: CharSequence, val extraInfo: CharSequence? = null)

/**
 * True for failures to reach the server, as opposed to errors that the server reported.
 */
val Throwable.isServerConnectivityIssue: Boolean get() = this is IOException

/**
 * Maps an error to the text shown to the user.
 */
class Errors {
    fun getErrorMessage(context: Context, error: Throwable): ErrorMessage {
        val cause = error.rootCause
        return when {
            cause.isServerConnectivityIssue -> ErrorMessage(context.getString(R.string.error_no_connection))
            cause is HttpException -> ErrorMessage(context.getString(R.string.error_server), context.getString(R.string.error_http_code, cause.code()))
            else -> ErrorMessage(context.getString(R.string.error_default_title), cause.message ?: cause.javaClass.simpleName)
        }
    }

    fun getFriendlyMessage(context: Context, error: Throwable): CharSequence = getErrorMessage(context, error).friendlyMessage
}
