/*
 * Navigation action from the thread screen to the assignment submission graph. Each read of
 * arguments builds a new Bundle that holds the assignment id under "assignmentId".
 */
package app.messages.thread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R

public data class SubmitAssignmentDirections(
    public val assignmentId: String,
) : NavDirections {
    public override val actionId: Int =
        R.id.action_threadFragment_to_submit_assignment_nav_graph

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("assignmentId", this.assignmentId)
            return result
        }

    override fun toString(): String =
        "ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=$assignmentId)"
}
