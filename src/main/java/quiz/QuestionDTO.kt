/*
 * One quiz question as mapped by Gson, with its answer options nested as a list of
 * QuestionChoiceDTO.
 */
package quiz

import com.google.gson.annotations.SerializedName

/**
 * position and points arrive as strings, so sorting or summing them needs parsing first; any key
 * missing from the JSON leaves its property null, choices included.
 */
data class QuestionDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("points") val points: String? = null,
    @SerializedName("requiredAnswer") val requiredAnswer: Boolean? = null,
    @SerializedName("questionType") val questionType: String? = null,
    @SerializedName("choices") val choices: List<QuestionChoiceDTO>? = null

)
