/*
 * Describes one attached file as Gson reads it from classwork JSON.
 */
package classroom.stream

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an absent "is_flagged" key leaves false.
 */
data class AttachmentDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("fileName") var fileName: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("mimeType") var mimeType: String? = null,
    @SerializedName("altText") var altText: String? = null,
    @SerializedName("is_flagged") var isFlagged: Boolean = false
)
