package analytics

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/**
 * The app's analytics: Firebase Analytics, started by the application and told who is signed in
 * after sign-in.
 */
class Analytics(
    private val application: Application,
    private val scope: CoroutineScope
) {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun initialize() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    }

    fun setUserProperties(userId: Any?, clientId: Any?, role: Any?) {
        // This works even if initialize was never called: the instance is fetched on first use and
        // kept.
        val analytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(application).also { firebaseAnalytics = it }
        // A null argument is passed on as null, which Firebase takes as clearing that value.
        analytics.setUserId(userId?.toString())
        analytics.setUserProperty("client_id", clientId?.toString())
        analytics.setUserProperty("role", role?.toString())
    }
}
