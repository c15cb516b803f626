/*
 * One answer to send: questionId is required, while answerText and the single choiceId, written as
 * questionChoiceId, may stay null.
 */
package quiz

import com.google.gson.annotations.SerializedName

data class SubmitAnswerDTO(
        @SerializedName("questionId")
        val questionId: String,
        @SerializedName("answerText")
        val answerText: String? = null,
        @SerializedName("questionChoiceId")
        val choiceId: String? = null

)
