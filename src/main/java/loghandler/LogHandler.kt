package loghandler

import android.util.Log

/**
 * Writes one log record: its priority (an android.util.Log constant), message, error and
 * attributes; values of the keys in [scrubKeys] are masked, and [timestamp] (null for now) is when
 * it was logged.
 */
fun interface LogHandler {
    fun handleLog(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        scrubKeys: Set<String>,
        timestamp: Long?
    )

    companion object {
        /** Writes records to logcat under the given tag. */
        fun logcat(tag: String) = LogHandler { level, message, throwable, attributes, scrubKeys, _ ->
            val shown = attributes.mapValues { (key, value) -> if (key in scrubKeys) "***" else value }
            // Empty attributes leave the message as is; otherwise the map is appended in its
            // toString form, e.g. "Saved {id=4, token=***}".
            val text = if (shown.isEmpty()) message else "$message $shown"
            // The stack trace follows on further lines of the same record; the timestamp is not
            // used.
            Log.println(level, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
        }
    }
}
