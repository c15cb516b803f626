/*
 * One graded question within a result: the question itself, the text answer or the selected
 * choices, and the points and feedback given.
 */
package quiz

import com.google.gson.annotations.SerializedName

/**
 * The JSON key reviewedBy fills reviewer as a TeacherDTO; pointsGiven is a string, like points in
 * QuestionDTO.
 */
data class QuestionResultDTO(
        @SerializedName("question") val question: QuestionDTO? = null,
        @SerializedName("answerText") val answerText: String? = null,
        @SerializedName("selectedChoices") val selectedChoices: List<QuestionChoiceDTO>? = null,
        @SerializedName("pointsGiven") val pointsGiven: String? = null,
        @SerializedName("feedback") val feedback: String? = null,
        @SerializedName("reviewedBy") val reviewer: TeacherDTO? = null,
        @SerializedName("autoGraded") val autoGraded: Boolean? = null
)
