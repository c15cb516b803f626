/*
 * Wraps the JSON questions array as a list of QuestionDTO, null when the key is absent.
 */
package quiz

import com.google.gson.annotations.SerializedName

data class QuestionListDTO(
        @SerializedName("questions") val questions: List<QuestionDTO>? = null
)
