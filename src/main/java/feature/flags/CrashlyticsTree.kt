package feature.flags

import android.util.Log
import co.p_2
import ou.a_2

class CrashlyticsTree : a_2.b_2() {

    override fun i(priority: Int): Boolean =
        when (priority) {
            // Verbose, debug and info are dropped; warn, error and assert go to the crash log.
            Log.VERBOSE, Log.DEBUG, Log.INFO -> false
            else -> true
        }

    override fun j(priority: Int, tag: String?, message: String, t: Throwable?) {

        if(i(priority)){
            // hands "tag:message" to the crash reporter's log, stamped with the time since its start
            val core = yn.e_2.a().a
            // Milliseconds since the reporter's recorded start time, not wall-clock time.
            val timestamp = System.currentTimeMillis() - core.c
            val controller = core.f
            controller.e.a(p_2(controller, timestamp, "$tag:$message"))
        }

    }

}
