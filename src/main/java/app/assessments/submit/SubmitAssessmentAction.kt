/*
 * Navigation directions to the submitAssessment destination, carrying the assessment id and title
 * as string arguments.
 */
package app.assessments.submit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R

data class SubmitAssessmentAction(
    val assessmentId: String,
    val assessmentTitle: String
) : NavDirections {

    override val actionId = R.id.submitAssessment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("assessmentId", assessmentId)
            bundle.putString("assessmentTitle", assessmentTitle)
            return bundle
        }

    override fun toString(): String =
        "SubmitAssessment(assessmentId=$assessmentId, assessmentTitle=$assessmentTitle)"
}
