/*
 * Reads the view-assignment screen's single required argument out of a navigation Bundle.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewAssignmentFragmentArgs(
  val assignmentId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewAssignmentFragmentArgs {
      // The class loader is set before any read so the Bundle unpacks with this class's loader.
      bundle.setClassLoader(ViewAssignmentFragmentArgs::class.java.classLoader)
      val __assignmentId : String?
      if (bundle.containsKey("assignmentId")) {
        __assignmentId = bundle.getString("assignmentId")
        if (__assignmentId == null) {
          throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
      }
      return ViewAssignmentFragmentArgs(__assignmentId)
    }
  }
}
