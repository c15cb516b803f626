/*
 * Request body for translateStream; both fields are required and have no defaults.
 */
package classroom.stream

import com.google.gson.annotations.SerializedName

data class TranslatePostRequestDTO(
    @SerializedName("stream_id") val streamId: String,
    @SerializedName("language_to_translate") val languague: String,
)
