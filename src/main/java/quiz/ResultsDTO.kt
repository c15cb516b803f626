/*
 * Results for one assessment, identified by assessmentId, with one QuestionResultDTO per entry of
 * questionResults.
 */
package quiz

import com.google.gson.annotations.SerializedName

data class ResultsDTO(
        @SerializedName("assessmentId") val assessmentId: String? = null,
        @SerializedName("questionResults") val questionResults: List<QuestionResultDTO>? = null
)
