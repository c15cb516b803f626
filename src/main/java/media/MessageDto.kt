package media

import com.google.gson.annotations.SerializedName

/**
 * One image of a live feed entry in the combined feed. Every field is nullable with a null
 * default.
 */
data class MessageDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("caption") val caption: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
)
