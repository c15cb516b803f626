package classroom.stream

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Every field, postedBy included, may be null, so readers must check before use. message is a
 * JsonElement, not String.
 */
data class StreamDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("streamType") val streamType: String? = null,
    @SerializedName("message") val message: JsonElement? = null,
    @SerializedName("streamObjectId") val streamObjectId: String? = null,
    @SerializedName("classId") val classId: String? = null,
    @SerializedName("districtId") val districtId: String? = null,
    @SerializedName("postedBy") val postedBy: PostedByDTO? = null,
    @SerializedName("termId") val termId: String? = null
)
