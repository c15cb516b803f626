package app.settings.response

import com.google.gson.annotations.SerializedName

/**
 * One filter of a custom section. Every field is nullable with a null default.
 */
data class SectionFilter(
    @SerializedName(value = "id") val id: Long? = null,
    @SerializedName(value = "name") val name: String? = null,
    @SerializedName(value = "position") val position: Int? = null
)
