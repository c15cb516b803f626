/*
 * Builds the navigation action to the view-assignment screen, carrying the assignment id.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R

data class ViewAssignmentNavDirections(
  val assignmentId: String
) : NavDirections {
  override val actionId: Int = R.id.viewAssignment

  /**
   * A fresh Bundle is built on each access, under the same key that fromBundle reads.
   */
  override val arguments: Bundle
    get() = Bundle().apply {
    this.putString("assignmentId", this@ViewAssignmentNavDirections.assignmentId)
  }

  override fun toString(): String = "ViewAssignment(assignmentId=$assignmentId)"
}
