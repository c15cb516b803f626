package classroom.stream

import com.google.gson.annotations.SerializedName

/**
 * A stream post translated into the requested language.
 */
data class TranslateResponseDto(
    @SerializedName("stream_id") val streamId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
)
