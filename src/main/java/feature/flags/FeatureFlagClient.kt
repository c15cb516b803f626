package feature.flags

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.a0_2
import com.launchdarkly.sdk.android.c0_2
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FeatureFlagClient(application: Application) {

    private val prefs: SharedPreferences
    private var client: a0_2?

    init {

        val tags: MutableSet<String> = HashSet()

        val config = c0_2(
            hashMapOf("default" to "YOUR_LAUNCHDARKLY_MOBILE_KEY"),
            c0_2.r, c0_2.s, c0_2.t,
            100,
            30000,
            10000,
            true,
            300000,
            3600000,
            tags,
            900000,
            5
        )

        // User built with an empty key.
        val user = LDUser(LDUser.a_2(""))
        // does not wait for the start (0 seconds); on failure the registered default client is used
        client = synchronized(a0_2::class.java) {
            c0_2.o.g("Initializing Client and waiting up to %s for initialization to complete", 0)
            // Registers and starts the client; the returned future completes when startup
            // finishes.
            val future: Future<a0_2> = a0_2.t(application, config, user)
            try {
                // Zero timeout: unless startup already finished, this throws TimeoutException and
                // the registered "default" instance is taken instead.
                future.get(0, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                c0_2.o.d(e, "Exception during Client initialization")
                // Null if no "default" instance has been registered yet, so client may stay null.
                a0_2.E.get("default") as a0_2?
            } catch (e: ExecutionException) {
                c0_2.o.d(e, "Exception during Client initialization")
                a0_2.E.get("default") as a0_2?
            } catch (e: TimeoutException) {
                c0_2.o.n(
                    "Client did not successfully initialize within %s seconds. It could be taking longer than expected to start up",
                    0
                )
                a0_2.E.get("default") as a0_2?
            }
        }
        // Plain, unencrypted preferences, separate from the EncryptedPrefs file.
        prefs = application.getSharedPreferences("feature_flags_prefs", Context.MODE_PRIVATE)

    }



}
