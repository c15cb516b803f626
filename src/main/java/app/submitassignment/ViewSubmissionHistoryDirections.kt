/*
 * Describes navigation along the viewSubmissionHistory action with a submission and its due date.
 * arguments builds a fresh Bundle each time it is read. It uses the keys that
 * SubmissionHistoryFragmentArgs.fromBundle expects.
 */
package app.submitassignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.clevelansc.R
import java.io.Serializable

data class ViewSubmissionHistoryDirections(
    val submission: SubmissionUI,
    val assignmentDueDate: String
) : NavDirections {
    override val actionId: Int = R.id.viewSubmissionHistory
    @Suppress("unchecked_cast")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, so a SubmissionUI that implements both is stored as
            // Parcelable. A type that implements neither throws when arguments is read.
            if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                result.putParcelable("submission", this.submission as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                result.putSerializable("submission", this.submission as Serializable)
            } else {
                throw UnsupportedOperationException("${SubmissionUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key name must match the one fromBundle reads, or the destination throws for a
            // missing argument.
            result.putString("assignmentDueDate", this.assignmentDueDate)
            return result
        }

    /**
     * This replaces the data class default, so the text names the action rather than the class.
     */
    override fun toString(): String =
        "ViewSubmissionHistory(submission=$submission, assignmentDueDate=$assignmentDueDate)"
}
