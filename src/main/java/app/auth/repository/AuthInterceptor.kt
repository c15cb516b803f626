/*
 * Adds credentials to OkHttp requests using the mutable token field, which is set from outside and
 * read on each call to intercept. Requests to the rooms host, the identity API or a files-api URL
 * get a Bearer Authorization header. Any URL whose path has a query segment gets a token query
 * parameter. While token is null, requests pass through unchanged.
 */
package app.auth.repository

import java.net.URL
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val roomsUrl: String) : Interceptor {

    var token: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request().newBuilder().build()

        val isIdApi = request.url.toString().startsWith("https://id.classroom-hub.example/") && request.url.toString().contains("/api/")
        val isFilesApi = request.url.toString().contains("files-api")
        // Parsed again on every call, so a roomsUrl that is not a valid URL makes URL throw here
        // for every request.
        val roomsHost = URL(roomsUrl).host

        // The host test is by substring, so a host that only contains the rooms host, such as a
        // subdomain of it, also matches.
        if ((request.url.host.contains(roomsHost) || isIdApi || isFilesApi) && token != null) {
            // An Authorization header that the caller already set is kept as it is.
            if (request.header("Authorization") == null) {
                // Avoids a doubled prefix: a stored "Bearer abc" is sent unchanged, while "abc"
                // becomes "Bearer abc".
                val tokenValue = if (token?.startsWith("Bearer ") == true) {
                    token ?: ""
                } else {
                    "Bearer $token"
                }
                request = request.newBuilder()
                    .header("Authorization", tokenValue)
                    .build()
            }
        }
        // This step runs for any host. addQueryParameter appends the token and never replaces a
        // token parameter already in the URL.
        if (request.url.pathSegments.contains("query")) {
            val newUrl = request.url.newBuilder()
                .apply {
                    token?.let { addQueryParameter("token", it) }
                }
                .build()

            request = request.newBuilder()
                .url(newUrl)
                .build()
        }

        return chain.proceed(request)
    }
}
