package app.messages.thread

import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI

// Sort key that puts staff first, then students, then everyone else
object RecipientRoleSortSelector : (RecipientUI) -> Int {
    /**
     * Lower values sort first: staff is -1, students 0, any other role 1.
     */
    override fun invoke(recipient: RecipientUI): Int {
        return when (recipient.role) {
            R.string.staff_type -> -1
            R.string.student_type -> 0
            else -> 1
        }
    }
}
