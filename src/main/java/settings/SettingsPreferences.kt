package settings

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rooms request interceptor: holds the selected ward, class and language and sends the selected
 * ward with every rooms request.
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
        val request = if (ward.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Lms-Ward-Id", ward).build()
        }
        return chain.proceed(request)
    }
}
