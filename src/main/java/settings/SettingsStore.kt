package settings

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sections request interceptor: fills the [school_id] and [section_id] placeholders of backend
 * paths with the selected school and section, when one is selected, and sends the chosen language.
 */
class SettingsStore : Interceptor {
    var schoolId: String? = null
    var schoolToken: String? = null
    var pageId: String? = null
    var languageCode: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var url = request.url.toString()
        // Both the percent-encoded and the literal placeholder are replaced. For example, with
        // schoolId "12", ".../schools/%5Bschool_id%5D/x" becomes ".../schools/12/x".
        schoolId?.let { url = url.replace("%5Bschool_id%5D", it).replace("[school_id]", it) }
        pageId?.let { url = url.replace("%5Bsection_id%5D", it).replace("[section_id]", it) }
        // The URL is always rebuilt, and stays unchanged when no id is set.
        return chain.proceed(request.newBuilder().url(url).apply { languageCode?.let { header("Accept-Language", it) } }.build())
    }
}
