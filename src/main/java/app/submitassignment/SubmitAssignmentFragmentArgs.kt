/*
 * Holds the assignment id for the submit screen and rebuilds it from a navigation Bundle, throwing
 * IllegalArgumentException when the value is unusable.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitAssignmentFragmentArgs(
    val assignmentId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssignmentFragmentArgs {
            bundle.classLoader = SubmitAssignmentFragmentArgs::class.java.classLoader
            val assignmentId : String
            // A missing key and a key holding null fail with different messages, and both failures
            // stop the screen from receiving an id.
            if (bundle.containsKey("assignmentId")) {
                assignmentId = bundle.getString("assignmentId")
                    ?: throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            }
            return SubmitAssignmentFragmentArgs(assignmentId)
        }
    }
}
