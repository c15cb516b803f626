package settings

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rooms request interceptor: holds the selected ward, class and language and sends the selected
 * ward with every rooms request that does not name one, and the chosen language.
 */
class SettingsPreferences : Interceptor {
    var currentWardId: String? = null
    private var currentClassId: String? = null
    var languageCode: String? = null

    fun setCurrentClassId(id: String) {
        currentClassId = id
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val ward = currentWardId
        // A call that names its ward itself (the classes of each ward at sign-in) keeps it.
        val request = if (ward.isNullOrEmpty() || chain.request().header("Lms-Ward-Id") != null) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Lms-Ward-Id", ward).build()
        }
        return chain.proceed(languageCode?.let { request.newBuilder().header("Accept-Language", it).build() } ?: request)
    }
}
