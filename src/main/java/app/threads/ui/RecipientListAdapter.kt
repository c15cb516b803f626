/*
 * Lists message thread recipients, binding each RecipientUI and the thread view model to a
 * participant row. The holder resolves the staff, guardian and student labels from resources once,
 * at creation. onBindViewHolder writes the label matching the recipient's role string id into
 * recipientType, and any unrecognised role is shown as student. For guardians the label goes on to
 * name their wards. DIFF_CALLBACK compares recipients by id for identity and by equality for
 * contents.
 */
package app.threads.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.messages.binding.ParticipantBindingBase
import app.messages.thread.MessagesThreadViewModel
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI

class RecipientListAdapter(
    private val viewModel: MessagesThreadViewModel
) : ListAdapter<RecipientUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class RecipientViewHolder(val binding: ParticipantBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Looked up once per holder, so binds reuse these strings instead of reading resources
         * each time.
         */
        val staffType: String =
            itemView.resources.getString(R.string.staff_type)
        val guardianType: String =
            itemView.resources.getString(R.string.guardian_type)
        val studentType: String =
            itemView.resources.getString(R.string.student_type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RecipientViewHolder.
        val viewHolder = (holder as RecipientViewHolder)
        val recipientUI = getItem(position)
        viewHolder.binding.setRecipient(recipientUI)
        if (recipientUI.role == R.string.guardian_type) {
            val role =
                when (recipientUI.role) {
                    R.string.staff_type -> viewHolder.staffType
                    R.string.guardian_type -> viewHolder.guardianType
                    else -> viewHolder.studentType
                }

            // The wards_of text is padded with a space on each side so role, phrase and names join
            // without extra separators.
            val ward = " ${viewHolder.itemView.resources.getString(R.string.wards_of)} "
            // wards is one comma-separated string. For example, "A,B,C,D" splits into four names
            // and the label becomes "A, B, +2". An empty wards string still yields one empty
            // entry, giving an empty label.
            val wardsULabel = recipientUI.wards.split(",")
            // Only the first two wards are listed; the rest are shown as a count
            val wardsLabel = if (wardsULabel.size > 2) {
                val wardsLabel = wardsULabel.take(2).toMutableList()
                wardsLabel.add("+" + (wardsULabel.size - 2))
                wardsLabel.joinToString(", ")
            } else {
                wardsULabel.joinToString(", ")
            }
            viewHolder.binding.recipientType.text = role + ward + wardsLabel

        } else {

            viewHolder.binding.recipientType.text =
                when (recipientUI.role) {
                    R.string.staff_type -> viewHolder.staffType
                    R.string.guardian_type -> viewHolder.guardianType
                    else -> viewHolder.studentType
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ParticipantBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.setViewModel(viewModel)
        return RecipientViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecipientUI>() {
            override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

}
