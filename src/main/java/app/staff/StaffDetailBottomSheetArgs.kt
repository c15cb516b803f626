/*
 * Reads the staff detail sheet's navigation arguments from a Bundle. The staff member is required
 * and must be non-null. The position is optional and defaults to 0. A missing or null member
 * raises IllegalArgumentException. A member type that is neither Parcelable nor Serializable
 * raises UnsupportedOperationException.
 */
package app.staff

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.io.Serializable

data class StaffDetailBottomSheetArgs(
    val staffMember: StaffMemberUI,
    val position: Int
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StaffDetailBottomSheetArgs {
      // Sets the class loader before any read, so the bundle can resolve StaffMemberUI when it
      // unmarshals the stored value.
      bundle.classLoader = StaffDetailBottomSheetArgs::class.java.classLoader
      val position = if (bundle.containsKey("position")) {
        bundle.getInt("position")
      } else 0

      val staffMember: StaffMemberUI?
      if (bundle.containsKey("staffMember")) {
        // Checks the class, not the stored value. The cast that follows throws if the bundle holds
        // some other type under "staffMember".
        if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java) || Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
          staffMember = bundle.get("staffMember") as StaffMemberUI?
        } else {
          throw UnsupportedOperationException(StaffMemberUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (staffMember == null) {
          throw IllegalArgumentException("Argument \"staffMember\" is marked as non-null but was passed a null value.")
        } else {
          return StaffDetailBottomSheetArgs(staffMember, position)
        }
      } else {
        throw IllegalArgumentException("Required argument \"staffMember\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
