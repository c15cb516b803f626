/*
 * Renders a student's notes as rows that show either an expanded or a collapsed view. Each bind
 * hands the note to the data-binding layout and uses its isExpanded flag to set the body typeface
 * and which view is visible. It also attaches click listeners that are built with this adapter and
 * the note. Rows are matched by note id and rebound when the note is no longer equal to the
 * previous one.
 */
package app.behavior.ui

import android.view.ViewGroup
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.forms.status.PickerAndToggleClickListener
import app.ui.state.PbisNoteUI
import com.branelor.clevelansc.R
import databinding.StudentNoteListItemBinding
import forms.ui.ClickHandler
import ui.adapter.LifecycleListAdapter
import ui.adapter.LifecycleViewHolder

class StudentNotesAdapter(val viewModel: BehaviorViewModel) :
    LifecycleListAdapter<PbisNoteUI, StudentNotesAdapter.NoteViewHolder>(noteDiffCallback) {

    /**
     * Both branches set the typeface and both visibilities, so a recycled holder never keeps the
     * previous note's expanded or collapsed look.
     */
    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val noteViewHolder = holder as NoteViewHolder
        val note = getItem(position)
        noteViewHolder.binding.noteUI = note
        if (note.isExpanded) {
            noteViewHolder.binding.bodyText.setTypeface(Typeface.DEFAULT_BOLD)
            noteViewHolder.binding.collapsedView.visibility = View.GONE
            noteViewHolder.binding.expandedView.visibility = View.VISIBLE
        } else {
            noteViewHolder.binding.bodyText.setTypeface(Typeface.DEFAULT)
            noteViewHolder.binding.collapsedView.visibility = View.VISIBLE
            noteViewHolder.binding.expandedView.visibility = View.GONE
        }

        // Listeners are recreated on every bind so that a recycled row always refers to the note
        // it currently shows.
        noteViewHolder.binding.bodyText.setOnClickListener(
            PickerAndToggleClickListener(
                1, this, note
            )
        )
        noteViewHolder.binding.collapsedView.setOnClickListener(
            ClickHandler(
                1, this, note
            )
        )

        // Applying the pending data bindings now keeps the row from briefly showing the previous
        // note's values.
        noteViewHolder.binding.executePendingBindings()
    }

    /**
     * The row is inflated with attachToParent false because RecyclerView attaches the row itself.
     */
    override fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val binding = DataBindingUtil.inflate<StudentNoteListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.student_note_list_item,
            parent,
            false
        )
        return NoteViewHolder(binding)
    }

    inner class NoteViewHolder(val binding: StudentNoteListItemBinding) :
        LifecycleViewHolder(binding)


    companion object {
        /**
         * A single instance lives in the companion so it can be passed to the superclass
         * constructor.
         */
        val noteDiffCallback = NoteDiffCallback()
    }

    class NoteDiffCallback : DiffUtil.ItemCallback<PbisNoteUI>() {
        override fun areItemsTheSame(oldItem: PbisNoteUI, newItem: PbisNoteUI): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Content equality relies on PbisNoteUI's equals, so any field that equals compares
         * triggers a rebind of that row.
         */
        override fun areContentsTheSame(oldItem: PbisNoteUI, newItem: PbisNoteUI): Boolean {
            return oldItem == newItem
        }
    }
}
