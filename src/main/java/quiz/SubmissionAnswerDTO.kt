/*
 * One saved answer in a submission response, linked to its question by questionId.
 */
package quiz

import com.google.gson.annotations.SerializedName

/**
 * The JSON key questionChoiceIds fills choiceIds, so one answer can reference several choices,
 * unlike the single choiceId in SubmitAnswerDTO.
 */
data class SubmissionAnswerDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("questionId") val questionId: String? = null,
    @SerializedName("answerText") val answerText: String? = null,
    @SerializedName("questionChoiceIds") val choiceIds: List<String>? = null,
    @SerializedName("pointsGiven") val pointsGiven: String? = null,
    @SerializedName("feedback") val feedback: String? = null
)
