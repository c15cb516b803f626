/*
 * Navigation directions from the staff list to a staff member's detail screen. It carries the
 * member and its list position, puts both into the argument Bundle, and uses both for equality and
 * hashing.
 */
package staff2

import android.os.Bundle
import android.os.Parcelable
import com.branelor.clevelansc.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import androidx.navigation.NavDirections
import java.io.Serializable

class StaffListToDetailAction(
    private val staffMember: StaffMemberUI,
    private val position: Int
) : NavDirections {
    override val actionId: Int get() = R.id.action_staffFragment_to_staffDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Position is stored under "position" before the member's type is checked, and this
        // happens even if the check then throws.
        result.putInt("position", this.position)
        // Tries Parcelable first and then Serializable, checked on the StaffMemberUI class. If it
        // is neither, reading arguments throws UnsupportedOperationException. A new Bundle is
        // built on each read.
        if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
            result.putParcelable("staffMember", this.staffMember as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
            result.putSerializable("staffMember", this.staffMember as Serializable)
        } else {
            throw UnsupportedOperationException(StaffMemberUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaffListToDetailAction) return false
        if (staffMember != other.staffMember) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with a multiplier of 31. For example, a member hash of 10 and
        // position 3 give 31 * 10 + 3 = 313.
        var result = staffMember.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "ActionStaffFragmentToStaffDetailFragment(staffMember=$staffMember" +
                ", position=$position)"
    }
}
