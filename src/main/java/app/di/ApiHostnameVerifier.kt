package app.di

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/** Checks the server's host name the way the platform's default verifier does. */
class ApiHostnameVerifier : HostnameVerifier {
    /**
     * The default verifier is looked up on every call, so a later
     * HttpsURLConnection.setDefaultHostnameVerifier also takes effect here.
     */
    override fun verify(hostname: String?, session: SSLSession?): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}

/** The same verifier under the name the badges client uses. */
typealias AppHostnameVerifier = ApiHostnameVerifier
