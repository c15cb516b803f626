/*
 * Shows a list of StreamItemUI entries in a RecyclerView, choosing one of three data-binding
 * layouts by item subtype. getItemViewType returns the layout resource id itself,
 * createLifecycleViewHolder inflates that layout into the matching holder, and onBindViewHolder
 * casts the item to the subtype that holder expects before filling its views. Every binding and
 * click listener shares the one viewModel passed in, and list updates are diffed with the
 * companion diffCallback.
 */
package app.stream

import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.appcompat.content.res.AppCompatResources

import app.assessments.binding.AnnouncementItemBindingBase
import app.assessments.binding.AssessmentItemBindingBase
import app.assessments.binding.AssignmentItemBindingBase

import app.feed.ui.StreamItemUI

import app.messages.attachments.AttachmentActionListener
import app.messages.attachments.AttachmentClickListener

import app.submitassignment.ActionClickListener

import com.branelor.clevelansc.R

import ui.adapter.LifecycleRecyclerAdapter
import ui.adapter.LifecycleViewHolder

/**
 * viewModel is public so that listeners given this adapter, such as ItemClickListener, can reach
 * it.
 */
class StreamAdapter(
    val viewModel: StreamsViewModel,
) : LifecycleRecyclerAdapter<StreamItemUI, LifecycleViewHolder>(diffCallback) {

    /**
     * Layout ids double as view types, so this mapping and the when in createLifecycleViewHolder
     * must list the same ids; any other subtype gets the assignment layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is StreamItemUI.AssignmentUI -> R.layout.assignment_stream_list_item
            is StreamItemUI.AssessmentUI -> R.layout.assessment_stream_list_item
            is StreamItemUI.AnnouncementUI -> R.layout.announcement_stream_list_item
            else -> R.layout.assignment_stream_list_item
        }
    }

    /**
     * Returns a new holder whose binding already has viewModel set; per-item data is applied later
     * in onBindViewHolder. The else branch takes the announcement id and any other view type.
     */
    override fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            R.layout.assignment_stream_list_item -> {
                val binding: AssignmentItemBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.assignment_stream_list_item,
                    parent,
                    false
                )
                binding.setViewModel(viewModel)
                // The user is read from currentUser once, when the holder is created, so the
                // holder keeps that value when it is reused for other items.
                binding.setUser(viewModel.currentUser.value)
                AssignmentViewHolder(binding)
            }
            R.layout.assessment_stream_list_item -> {
                val binding: AssessmentItemBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.assessment_stream_list_item,
                    parent,
                    false
                )
                binding.setViewModel(viewModel)
                AssessmentViewHolder(binding)
            }
            else -> {
                val binding: AnnouncementItemBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.announcement_stream_list_item,
                    parent,
                    false
                )
                binding.setViewModel(viewModel)
                AnnouncementViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // A null item binds nothing.
        getItem(position)?.let { uiItem ->
            when (holder) {
                is AssignmentViewHolder -> {
                    // The cast relies on getItemViewType having chosen the assignment layout for
                    // this item; it throws ClassCastException if the item and holder types differ.
                    uiItem as StreamItemUI.AssignmentUI
                    holder.binding.apply {
                        setItem(uiItem)

                        // setAttachments is called only for a non-empty list.
                        if (uiItem.attachments.isNotEmpty()) {
                            attachmentsView.setAttachments(uiItem.attachments)
                        }

                        // When isRead is true the label is shown; otherwise the title, falling
                        // back to label when title is null. Example: isRead false, title null,
                        // label "Quiz" shows "Quiz".
                        tvTitle.text = when (uiItem.isRead) {
                            true -> uiItem.label
                            else -> uiItem.title ?: uiItem.label
                        }
                        // Same rule for the body text: badge when isRead is true, else content, or
                        // badge if content is null.
                        tvInstructions.text = when (uiItem.isRead) {
                            true -> uiItem.badge
                            else -> uiItem.content ?: uiItem.badge
                        }
                        // The content description copies the text just set, so a screen reader
                        // speaks what is shown; it must run after the text assignment.
                        tvInstructions.contentDescription = tvInstructions.text
                        // Empty text hides the view with GONE, so it takes no space in the layout.
                        tvInstructions.visibility = when (tvInstructions.text.isEmpty()) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }

                        // The translate icon follows isRead: ic_undo when true, ic_language_24
                        // otherwise, matching which text was picked above.
                        when (uiItem.isRead) {
                            true -> btnTranslate.icon = AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_undo
                            )
                            else -> btnTranslate.icon = AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_language_24
                            )
                        }
                        // The listener gets this adapter, the item and the number 1, passed as
                        // they are.
                        btnTranslate.setOnClickListener(
                            AttachmentActionListener(this@StreamAdapter, uiItem, 1)
                        )

                        // One listener instance serves the root, title and instructions, so a tap
                        // on any of them is handled the same way.
                        val clickListener = ActionClickListener(holder, uiItem, 2)
                        root.setOnClickListener(clickListener)
                        tvTitle.setOnClickListener(clickListener)
                        tvInstructions.setOnClickListener(clickListener)
                    }
                }
                is AssessmentViewHolder -> {
                    // Text and icon follow the same isRead rules as assignment rows; only the
                    // listeners differ.
                    uiItem as StreamItemUI.AssessmentUI
                    holder.binding.apply {
                        setItem(uiItem)
                        if (uiItem.attachments.isNotEmpty()) {
                            attachmentsView.setAttachments(uiItem.attachments)
                        }
                        tvTitle.text = when (uiItem.isRead) {
                            true -> uiItem.label
                            else -> uiItem.title ?: uiItem.label
                        }
                        tvInstructions.text = when (uiItem.isRead) {
                            true -> uiItem.badge
                            else -> uiItem.content ?: uiItem.badge
                        }
                        tvInstructions.contentDescription = tvInstructions.text
                        tvInstructions.visibility = when (tvInstructions.text.isEmpty()) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }

                        when (uiItem.isRead) {
                            true -> btnTranslate.icon = AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_undo
                            )
                            else -> btnTranslate.icon = AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_language_24
                            )
                        }

                        // Calls viewModel.translatePost with this item when the translate button
                        // is tapped.
                        btnTranslate.setOnClickListener(ItemClickListener(this@StreamAdapter, uiItem))

                        // AttachmentClickListener takes the number first, then holder and item,
                        // unlike ActionClickListener's order.
                        val clickListener = AttachmentClickListener(1, holder, uiItem)
                        root.setOnClickListener(clickListener)
                        tvTitle.setOnClickListener(clickListener)
                        tvInstructions.setOnClickListener(clickListener)
                    }
                }
                is AnnouncementViewHolder -> {
                    // Announcement rows set no title; tvStatus carries the badge or content text
                    // under the same isRead rule.
                    uiItem as StreamItemUI.AnnouncementUI
                    holder.binding.apply {
                        setItem(uiItem)
                        if (uiItem.attachments.isNotEmpty()) {
                            attachmentsView.setAttachments(uiItem.attachments)
                        }

                        tvStatus.text = when (uiItem.isRead) {
                            true -> uiItem.badge
                            else -> uiItem.content ?: uiItem.badge
                        }
                        tvStatus.contentDescription = tvStatus.text
                        tvStatus.visibility = when (tvStatus.text.isEmpty()) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }

                        when (uiItem.isRead) {
                            true -> btnTranslate.icon = AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_undo
                            )
                            else -> btnTranslate.icon = AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_language_24
                            )
                        }
                        // This is forms.ui.ItemClickListener, a different class from the
                        // ItemClickListener in this package, and it takes an extra argument 3.
                        btnTranslate.setOnClickListener(
                            forms.ui.ItemClickListener(this@StreamAdapter, uiItem, 3)
                        )

                        // Only the root and tvStatus get this listener.
                        val clickListener = app.submitassignment.ActionClickListener(holder, uiItem, 2)
                        root.setOnClickListener(clickListener)
                        tvStatus.setOnClickListener(clickListener)
                    }
                }
            }
        }
    }

    /**
     * Each holder keeps its concrete binding type so onBindViewHolder can reach layout-specific
     * views after the type check.
     */
    inner class AssignmentViewHolder(val binding: AssignmentItemBindingBase) :
        LifecycleViewHolder(binding)

    inner class AssessmentViewHolder(val binding: AssessmentItemBindingBase) :
        LifecycleViewHolder(binding)

    inner class AnnouncementViewHolder(val binding: AnnouncementItemBindingBase) :
        LifecycleViewHolder(binding)

    companion object {
        /**
         * areItemsTheSame matches by id, areContentsTheSame by equals. Example: an item whose id
         * stays the same while isRead flips from false to true counts as the same item with
         * changed contents, so its row is rebound in place instead of being removed and inserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<StreamItemUI>() {
            override fun areContentsTheSame(oldItem: StreamItemUI, newItem: StreamItemUI): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: StreamItemUI, newItem: StreamItemUI): Boolean =
                oldItem.id == newItem.id
        }
    }
}
