/*
 * Wraps the "languages" array; it is null when the key is absent.
 */
package app.settings.response

import com.google.gson.annotations.SerializedName

data class LanguagesResponse(
    @SerializedName(value = "languages") val languages: MutableList<LanguageResponse>? = null
)
