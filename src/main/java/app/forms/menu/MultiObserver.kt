/*
 * Observer whose integer type picks one of two jobs. Type 0 merges a SectionsMenuViewModel's
 * school, forms flag and forms list into a SchoolForms on a mediator. Any other type hands a paged
 * message list to a thread fragment's adapter and may scroll back to the top. Source and target
 * are cast on each change, so they must match the type.
 */
package app.forms.menu

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.messages.binding.MessagesThreadBinding
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import androidx.paging.PagedList
import com.branelor.rooms.message_thread.ui.models.MessageUI

class MultiObserver(
    val type: Int,
    val source: Any,
    val target: Any
): Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val liveData = source as MediatorLiveData<SchoolForms>
                val sources = target as SectionsMenuViewModel
                val school = sources.schoolHasFormsFlow.value
                val hasForms = sources.schoolHasFormsLiveData.value
                val forms = sources.forms

                // Emits null until school and forms flag are both set; forms may still be null.
                liveData.setValue(
                    if (school != null && hasForms != null) {
                        SchoolForms(
                            currentSchool = school,
                            hasForms = hasForms,
                            forms = forms,
                        )
                    } else if (school != null && hasForms != null && forms != null) {
                        SchoolForms(
                            currentSchool = school,
                            hasForms = hasForms,
                            forms = forms,
                        )
                    } else {
                        null
                    }
                )
            }
            else -> {
                val fragment = source as MessagesThreadFragment
                val layoutManager = target as LinearLayoutManager
                @Suppress("UNCHECKED_CAST")
                val resource = value as PagedList<MessageUI>?
                fragment.messagesThreadAdapter.submitList(resource)
                // Return to the top when the first fully visible item is close to it.
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val position = firstVisible
                // If the first fully visible item is 2, the list jumps to 0, while 4 keeps the
                // scroll; -1, meaning none is fully visible, also jumps.
                if (position <= 3) {
                    fragment.binding.messagesList.scrollToPosition(0)
                }
            }
        }
    }
}
