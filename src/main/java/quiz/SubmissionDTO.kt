/*
 * Carries only the status string of a submission, as nested under assessmentSubmission.
 */
package quiz

import com.google.gson.annotations.SerializedName

data class SubmissionDTO(
    @SerializedName("status") val status: String? = null,
)
