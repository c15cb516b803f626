package storage

import com.google.gson.annotations.SerializedName

/**
 * The chosen language as it is stored in the preferences (key "app_language"), as JSON.
 */
data class LanguageStorageModel(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("name") val name: String = "",
    @SerializedName("code") val code: String = ""
)
