package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Passes log lines to Crashlytics, so a crash report carries the lines logged before it; errors
 * with an exception are recorded as non-fatal reports.
 */
class LogListener : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Every priority goes to Crashlytics, verbose and debug included; the tag is not passed
        // on.
        crashlytics.log(message)
        if (t != null) {
            // Recorded at any priority whenever an exception is given.
            crashlytics.recordException(t)
        }
    }
}
