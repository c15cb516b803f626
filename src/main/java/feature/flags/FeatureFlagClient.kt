package feature.flags

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import timber.log.Timber

class FeatureFlagClient(application: Application) {

    private val prefs: SharedPreferences
    var client: LDClient?

    init {

        // Every other setting keeps the SDK's default.
        val config = LDConfig.Builder()
            .mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
            .build()

        // User built with an empty key.
        val user = LDUser.Builder("").build()
        // does not wait for the start (0 seconds); on failure the registered default client is used
        client = synchronized(LDClient::class.java) {
            Timber.i("Initializing Client and waiting up to %s for initialization to complete", 0)
            // Registers and starts the client; the returned future completes when startup
            // finishes.
            val future: Future<LDClient> = LDClient.init(application, config, user)
            try {
                // Zero timeout: unless startup already finished, this throws TimeoutException and
                // the registered instance is taken instead.
                future.get(0, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                Timber.e(e, "Exception during Client initialization")
                // Null if no instance has been registered yet, so client may stay null.
                LDClient.get()
            } catch (e: ExecutionException) {
                Timber.e(e, "Exception during Client initialization")
                LDClient.get()
            } catch (e: TimeoutException) {
                Timber.w(
                    "Client did not successfully initialize within %s seconds. It could be taking longer than expected to start up",
                    0
                )
                LDClient.get()
            }
        }
        // Plain, unencrypted preferences, separate from the EncryptedPrefs file.
        prefs = application.getSharedPreferences("feature_flags_prefs", Context.MODE_PRIVATE)

    }




    /** The stored flag values, read by screens that check a flag by key. */
    val preferences: SharedPreferences get() = prefs

    /** Stores a flag value sent by the server settings. */
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** Tells the flag service who is signed in, so flags are evaluated for that user. */
    fun identify(userId: String, clientId: String, entityType: String) {
        client?.identify(LDUser.Builder(userId).custom("clientId", clientId).custom("entityType", entityType).build())
    }
}
