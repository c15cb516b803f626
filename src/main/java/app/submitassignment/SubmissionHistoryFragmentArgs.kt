/*
 * Rebuilds the submission history screen's arguments from a Bundle, reading the same keys that
 * ViewSubmissionHistoryDirections writes. Both arguments are required and non-null. A missing key,
 * a null value, or a SubmissionUI type that is neither Parcelable nor Serializable makes
 * fromBundle throw instead of returning partial arguments. submission is checked before
 * assignmentDueDate, so a bundle missing both reports submission.
 */
package app.submitassignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.app.submit_assignment.SubmissionUI
import java.io.Serializable

data class SubmissionHistoryFragmentArgs(
    val submission: SubmissionUI,
    val assignmentDueDate: String
) : NavArgs {
    @Suppress("unchecked_cast")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmissionHistoryFragmentArgs {
            // The class loader is set so the stored SubmissionUI can be rebuilt from the bundle.
            bundle.classLoader = SubmissionHistoryFragmentArgs::class.java.classLoader
            val __submission : SubmissionUI
            if (bundle.containsKey("submission")) {
                // This type check runs before the value is read. It decides between reading the
                // value and throwing UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                    // A key that is present but holds null is rejected here, not passed on.
                    __submission = bundle.get("submission") as SubmissionUI?
                        ?: throw IllegalArgumentException("Argument \"submission\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(SubmissionUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only a missing key reaches this branch. A present key with a null value throws
                // earlier, with a different message.
                throw IllegalArgumentException("Required argument \"submission\" is missing and does not have an android:defaultValue")
            }
            val __assignmentDueDate : String?
            if (bundle.containsKey("assignmentDueDate")) {
                __assignmentDueDate = bundle.getString("assignmentDueDate")
                // getString returns null for a stored null, which is rejected here.
                if (__assignmentDueDate == null) {
                    throw IllegalArgumentException("Argument \"assignmentDueDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue")
            }
            return SubmissionHistoryFragmentArgs(__submission, __assignmentDueDate)
        }
    }
}
