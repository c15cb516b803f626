/*
 * Function object giving a recipient's full name, the collector's secondary sort key.
 */
package app.messages.thread

import com.branelor.rooms.message_thread.ui.models.RecipientUI

object RecipientFullNameSelector : (RecipientUI) -> String {
    override fun invoke(recipient: RecipientUI): String {
        return recipient.fullName
    }
}
