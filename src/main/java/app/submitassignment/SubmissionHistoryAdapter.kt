/*
 * Shows a submission's history as a list, one row per history entry, and sets each row's status
 * icon, text and accessibility description from the entry's history type, action and message type.
 * Rows are diffed by id for identity and by equality for content. Binding also compares two
 * timestamps held by the view model and shows an overdue label when the submission is turned in.
 * The view model is read on every bind, so its current values, not those at construction, drive
 * the label.
 */
package app.submitassignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.forms.menu.ViewClickListener
import app.submission.model.SubmissionAttachmentsInfo
import app.submission.ui.SubmissionHistoryUI
import app.submission.ui.type
import app.submit_assignment.binding.ItemAttachmentBinding
import com.branelor.clevelansc.R
import common.BooleanUtils
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class SubmissionHistoryAdapter(
    val viewModel: AssignmentSubmissionViewModel
) : ListAdapter<SubmissionHistoryUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = SubmissionHistoryDiffCallback()
    }

    class SubmissionHistoryDiffCallback : DiffUtil.ItemCallback<SubmissionHistoryUI>() {
        /**
         * Identity is the id, so a history entry whose fields change but whose id stays the same
         * is updated in place.
         */
        override fun areItemsTheSame(oldItem: SubmissionHistoryUI, newItem: SubmissionHistoryUI) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: SubmissionHistoryUI,
            newItem: SubmissionHistoryUI
        ) =
            oldItem == newItem
    }

    /**
     * Runs in two passes: the first switch picks the icon from the history type and action, and
     * the second sets the text and description from the action alone. Because the second pass
     * always runs last, its text and description replace any set in the first; only the icon
     * choice from the first pass lasts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val historyHolder = holder as AttachmentViewHolder
        val item = getItem(position) as SubmissionHistoryUI
        val model = viewModel
        val binding = historyHolder.binding
        binding.item = item
        binding.container.setOnClickListener(ViewClickListener(1, historyHolder))
        binding.actionButton.setOnClickListener(DispatchClickListener(0, historyHolder))
        // The overdue check runs only when the submission is marked turned in; a null submission
        // counts as not turned in.
        if (BooleanUtils.isTrue(model.submission.value?.turnedIn)) {
            // The pattern matches a literal T, six fractional-second digits and a literal trailing
            // Z; the Z is matched as text, not as a time zone.
            val sd: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            // Parsing with a ParsePosition returns null instead of throwing on text it cannot
            // read. A missing value therefore becomes an empty string, parses to null and leaves
            // the label hidden.
            val turnedInAt: Date? =
                sd.parse(model.submission.value?.turnedInAt ?: "", ParsePosition(0))
            val submittedAt: Date? = sd.parse(model.submissionIdSource.value ?: "", ParsePosition(0))
            // The label is shown only when turnedInAt is strictly later than the time read from
            // submissionIdSource; equal times do not count as overdue.
            if (turnedInAt != null && submittedAt != null && turnedInAt.compareTo(submittedAt) > 0) {
                binding.overdueLabel.visibility = View.VISIBLE
            }
        }
        // Icon and description depend on the history type, the action's ordinal and the event type
        when (item.historyType.ordinal) {
            // For history type ordinal 1, each action ordinal from 4 to 7 sets an icon only if the
            // message type matches that action's constant; otherwise the icon is left untouched.
            // For example, action 4 with MARK_REVIEW_SUBMISSION_CONTENT gives the teal checkmark,
            // while action 4 with any other type changes nothing.
            1 -> {
                when (item.message.action.ordinal) {
                    4 -> {
                        if (item.message.type == SubmissionAttachmentsInfo.MARK_REVIEW_SUBMISSION_CONTENT) {
                            binding.statusIcon.setImageResource(R.drawable.ic_teal_checkmark)
                            binding.statusIcon.contentDescription =
                                binding.root.context.getString(R.string.history_status_reviewed)
                        }
                    }
                    5 -> {
                        if (item.message.type == SubmissionAttachmentsInfo.SAVED_GRADE) {
                            binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                            binding.statusIcon.contentDescription =
                                binding.root.context.getString(R.string.history_status_published_grade)
                        }
                    }
                    6 -> {
                        if (item.message.type == SubmissionAttachmentsInfo.PUBLISHED) {
                            binding.statusIcon.setImageResource(R.drawable.ic_teal_checkmark)
                            binding.statusIcon.contentDescription =
                                binding.root.context.getString(R.string.history_status_published_assignment)
                        }
                    }
                    7 -> {
                        if (item.message.type == SubmissionAttachmentsInfo.MARK_AS_DONE) {
                            binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                            binding.statusIcon.contentDescription =
                                binding.root.context.getString(R.string.history_status_done)
                        }
                    }
                    else -> {
                        // Action ordinals outside 4 to 7 fall back to the gray checkmark.
                        binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                        binding.statusIcon.contentDescription =
                            binding.root.context.getString(R.string.history_status_unknown)
                    }
                }
            }
            // History type ordinal 2 covers the unknown, submitted and resubmitted actions; the
            // status text set here is replaced by the second switch below.
            2 -> {
                when (item.message.action.ordinal) {
                    0 -> {
                        binding.statusText.setText(R.string.history_status_unknown)
                        binding.statusIcon.contentDescription =
                            binding.root.context.getString(R.string.history_status_unknown)
                    }
                    // For example, action ordinal 3 with type SUBMITTED gives the gray checkmark,
                    // and the second switch then labels the row resubmitted.
                    2, 3 -> {
                        if (item.message.type == SubmissionAttachmentsInfo.SUBMITTED) {
                            binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                            binding.statusIcon.contentDescription =
                                binding.root.context.getString(R.string.history_status_resubmitted)
                        }
                    }
                    else -> {
                        binding.statusText.setText(R.string.history_status_unknown)
                        binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                        binding.statusIcon.contentDescription =
                            binding.root.context.getString(R.string.history_status_unknown)
                    }
                }
            }
            // Ordinals 3 and 4 share one rule: only EDITED_ASSIGNMENT sets the gray icon, and
            // other message types leave the icon unchanged.
            3, 4 -> {
                if (item.message.type == SubmissionAttachmentsInfo.EDITED_ASSIGNMENT) {
                    binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                    binding.statusIcon.contentDescription =
                        binding.root.context.getString(R.string.history_status_edited_assignment)
                }
            }
            else -> {
                // Any other history type, including ordinal 0, gets the gray checkmark.
                binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_unknown)
            }
        }
        // Sets the text and description from the action ordinal alone, whatever the history type.
        // Every branch sets both, so after binding they always agree.
        when (item.message.action.ordinal) {
            0 -> {
                binding.statusText.setText(R.string.history_status_unknown)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_unknown)
            }
            1 -> {
                binding.statusText.setText(R.string.history_status_created)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_created)
            }
            2 -> {
                binding.statusText.setText(R.string.history_status_submitted)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_submitted)
            }
            3 -> {
                binding.statusText.setText(R.string.history_status_resubmitted)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_resubmitted)
            }
            4 -> {
                binding.statusText.setText(R.string.history_status_reviewed)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_reviewed)
            }
            5 -> {
                binding.statusText.setText(R.string.history_status_published_grade)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_published_grade)
            }
            6 -> {
                binding.statusText.setText(R.string.history_status_published_assignment)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_published_assignment)
            }
            7 -> {
                binding.statusText.setText(R.string.history_status_done)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_done)
            }
            // Ordinal 8 reuses the published-assignment text, so it reads the same as ordinal 6.
            8 -> {
                binding.statusText.setText(R.string.history_status_published_assignment)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_published_assignment)
            }
            else -> {
                binding.statusText.setText(R.string.history_status_unknown)
                binding.statusIcon.contentDescription =
                    binding.root.context.getString(R.string.history_status_unknown)
            }
        }
    }

    /**
     * viewType is ignored: every row inflates the same submission history layout into an
     * ItemAttachmentBinding. The view is not attached to the parent because RecyclerView adds it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemAttachmentBinding>(
            layoutInflater,
            R.layout.submission_history_list_item,
            parent,
            false
        )
        return AttachmentViewHolder(binding)
    }
}
