/*
 * Navigation direction for the submitAssignment action that puts the assignment id into a new
 * Bundle under the key assignmentId.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R

data class SubmitAssignment(val assignmentId: String) : NavDirections {
    override val actionId: Int = R.id.submitAssignment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("assignmentId", assignmentId)
            return result
        }
}
