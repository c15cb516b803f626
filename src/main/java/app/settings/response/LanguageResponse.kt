/*
 * Gson model of one language entry, pairing its display name with a code.
 */
package app.settings.response

import com.google.gson.annotations.SerializedName

data class LanguageResponse(
    @SerializedName(value = "language") val language: String? = null,
    @SerializedName(value = "code") val code: String? = null
)
