package feature.flags

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun isLoggable(priority: Int): Boolean =
        when (priority) {
            // Verbose, debug and info are dropped; warn, error and assert go to the crash log.
            Log.VERBOSE, Log.DEBUG, Log.INFO -> false
            else -> true
        }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        if(isLoggable(priority)){
            // hands "tag:message" to the crash reporter's log, stamped with the time since its start
            FirebaseCrashlytics.getInstance().log("$tag:$message")
        }

    }

}
