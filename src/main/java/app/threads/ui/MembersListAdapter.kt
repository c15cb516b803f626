/*
 * Shows thread members in a RecyclerView, one row per RecipientUI, each with a role line.
 * ListAdapter diffs submitted lists with MembersDiffCallback, which matches rows by id and rebinds
 * them when they are no longer equal. onCreateViewHolder inflates a row binding, and
 * MemberViewHolder reads the three role labels once when it is created. onBindViewHolder sets the
 * recipient on the binding and then writes the role text, adding a shortened ward list for
 * guardians.
 */
package app.threads.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.messages.binding.MembersListItemBinding
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI

class MembersListAdapter : ListAdapter<RecipientUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MemberViewHolder.
        val viewHolder = holder as MemberViewHolder

        val item = getItem(position)
        viewHolder.binding.setRecipient(item)

        // role is compared with string resource ids, so it holds a resource id rather than display
        // text.
        if (item.role == R.string.guardian_type) {
            // Inside this branch the role is always guardian, so this when picks guardianLabel.
            val roleLabel = when (item.role) {
                R.string.staff_type -> viewHolder.staffLabel
                R.string.guardian_type -> viewHolder.guardianLabel
                else -> viewHolder.studentLabel
            }
            val wardsOf = viewHolder.itemView.resources.getString(R.string.wards_of)
            // wards is one comma-separated string. Spaces after the commas are kept in the pieces,
            // and an empty string gives a single empty entry.
            val wards = item.wards.split(",")
            // Only the first two wards are listed, the rest are shown as a count
            val wardsText = if (wards.size > 2) {
                // Example: "Ann,Bob,Cy,Di" splits into four entries, keeps ["Ann","Bob"], adds
                // "+2", and joins to "Ann, Bob, +2".
                val shownWards = wards.subList(0, 2).toMutableList()
                shownWards.add("+" + (wards.size - 2))
                shownWards.joinToString()
            } else {
                wards.joinToString()
            }

            viewHolder.binding.memberType.text = "$roleLabel $wardsOf $wardsText"
        } else {

            // Roles other than guardian show the label alone, and any role that is not staff or
            // guardian falls back to the student label.
            viewHolder.binding.memberType.text = when (item.role) {
                R.string.staff_type -> viewHolder.staffLabel
                R.string.guardian_type -> viewHolder.guardianLabel
                else -> viewHolder.studentLabel
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val memberListBinding =
            MembersListItemBinding.inflate(inflater, parent, false)

        return MemberViewHolder(memberListBinding)
    }

    companion object {
        val DIFF_CALLBACK = MembersDiffCallback()
    }

    class MembersDiffCallback : DiffUtil.ItemCallback<RecipientUI>() {
        override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem == newItem

        /**
         * Rows are the same item when their ids match, and areContentsTheSame then uses == to
         * decide whether to rebind.
         */
        override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem.id == newItem.id
    }

    class MemberViewHolder(
        val binding: MembersListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The labels are resolved once per holder, so binding a row does not read resources for
         * them.
         */
        val staffLabel: String = itemView.resources.getString(R.string.staff_type)
        val guardianLabel: String = itemView.resources.getString(R.string.guardian_type)
        val studentLabel: String = itemView.resources.getString(R.string.student_type)
    }
}
