/*
 * One answer option of a question, mapped by Gson; the JSON key correctAnswer fills
 * isCorrectAnswer, and any absent key leaves its field null.
 */
package quiz

import com.google.gson.annotations.SerializedName

data class QuestionChoiceDTO(
        @SerializedName("id") val id: String? = null,
        @SerializedName("questionId") val questionId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("correctAnswer") val isCorrectAnswer: Boolean? = null

)
