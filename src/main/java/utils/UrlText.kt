package utils

import android.net.Uri

/**
 * The value of the [key] parameter in this URL (query or fragment), decoded; null when absent.
 */
fun String?.getMatchedText(key: String): String? {
    if (this == null) return null
    // The key matches literally, and the first occurrence wins. An empty value gives an empty
    // string.
    val match = Regex(Regex.escape(key) + "=([^&#]*)").find(this) ?: return null
    return Uri.decode(match.groupValues[1])
}
