package logging

import android.util.Log

/**
 * The app's debug log: every call writes one line to logcat under the tag "BlackHat".
 */
object DebugLogger {
    private const val TAG = "BlackHat"

    fun log(message: String?) {
        // A null message is written as the text "null" instead of failing.
        Log.d(TAG, message.toString())
    }

    fun d(message: String?) = log(message)

    fun debug(message: String?) = log(message)

    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun error(message: String?, throwable: Throwable? = null) {
        // A null throwable logs the message with no stack trace.
        Log.e(TAG, message.toString(), throwable)
    }

    fun logError(message: String?, throwable: Throwable? = null) = error(message, throwable)
}

/**
 * Logs an error message through [DebugLogger].
 */
fun logError(message: String?) = DebugLogger.error(message)
