/*
 * Request body bundling all answers for one assessment; none of its three fields is nullable, so
 * turnInAnswers must always be set.
 */
package quiz

import com.google.gson.annotations.SerializedName

data class SubmitAnswersDTO(
        @SerializedName("responses")
        val responses: List<SubmitAnswerDTO>,
        @SerializedName("assessmentId")
        val assessmentId: String,
        @SerializedName("turnInAnswers")
        val turnInAnswers: Boolean
)
