/*
 * Pairs the submission read from the assessmentSubmission key with its list of saved answers.
 */
package quiz

import com.google.gson.annotations.SerializedName

data class SubmissionResponseDTO(
        @SerializedName("assessmentSubmission") val submission: SubmissionDTO? = null,
        @SerializedName("answers") val answers: List<SubmissionAnswerDTO>? = null
)
