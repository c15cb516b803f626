package settings

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rooms request interceptor: holds the selected ward, class and language, sends the selected
 * ward with every rooms request that does not name one, names the selected class in its path and
 * sends the chosen language.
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
        // The [class_id] placeholder of rooms paths is filled with the selected class.
        val named = chain.request().let { r -> currentClassId?.let { r.newBuilder().url(r.url.toString().replace("%5Bclass_id%5D", it).replace("[class_id]", it)).build() } ?: r }
        // A call that names its ward itself (the classes of each ward at sign-in) keeps it.
        val request = if (ward.isNullOrEmpty() || named.header("Lms-Ward-Id") != null) {
            named
        } else {
            named.newBuilder().header("Lms-Ward-Id", ward).build()
        }
        return chain.proceed(languageCode?.let { request.newBuilder().header("Accept-Language", it).build() } ?: request)
    }
}
