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
        val request = chain.request()
        // The builder starts from the original request, so the URL stays the same unless a class
        // is selected.
        val named = request.newBuilder()
        // The [class_id] placeholder of rooms paths is filled with the selected class.
        currentClassId?.let { named.url(request.url.toString().replace("%5Bclass_id%5D", it).replace("[class_id]", it)) }
        // A call that names its ward itself (the classes of each ward at sign-in) keeps it.
        val ward = currentWardId
        // An empty ward id is not sent, and a ward header the request already carries is never
        // replaced.
        if (!ward.isNullOrEmpty() && request.header("Lms-Ward-Id") == null) named.header("Lms-Ward-Id", ward)
        // header() replaces any Accept-Language the request already has.
        languageCode?.let { named.header("Accept-Language", it) }
        return chain.proceed(named.build())
    }
}
