/*
 * Binds an assignment card to an AssignmentUI, a separately supplied current user and a
 * StreamsViewModel with a dirty-flag bitmask: bit 1 is the item, 2 the user, 4 the view model and
 * 8 a full rebind. Setters OR in their bit and request a rebind, and executeBindings clears the
 * flags under the lock and updates only the views whose mask matches. Nothing is observed, so
 * changes arrive only through the setters. Button clicks come back through onClick, which
 * navigates via the view model.
 */
package app.assessments.binding

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.auth.models.AuthServiceUser
import callback.ClickListener
import app.feed.ui.StreamItemUI.AssignmentUI
import app.stream.StreamsViewModel
import app.ui.AppUtils
import app.ui.helpers.setVisibleOrGone
import app.submitassignment.SubmitAssignment
import app.submitassignment.ViewAssignmentNavDirections
import app.utils.BooleanUtils
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

class AssignmentCardBinding

/**
 * Slot 0 is the root card; slots 1 to 5, 7, 9 and 10 become the base class's typed views.
 */
private constructor(

    _bindingComponent: DataBindingComponent?,
    _root: View,

    arrayOfNullable: Array<Any?>

) : AssignmentItemBindingBase(

    _bindingComponent,
    _root,
    arrayOfNullable[2] as ExpandableAttachmentList,
    arrayOfNullable[7] as MaterialButton,
    arrayOfNullable[4] as MaterialButton,
    arrayOfNullable[1] as Chip,
    arrayOfNullable[5] as MaterialTextView,
    arrayOfNullable[10] as ExpandableTextView, arrayOfNullable[3] as MaterialTextView,
    arrayOfNullable[9] as ExpandableTextView

), ClickListener.Listener {
    // Starts with all bits set and is reset to 8 by invalidateAll in init.
    @JvmField
    var dirtyFlags = -1L

    @JvmField
    val clickListener: ClickListener = ClickListener(this, 1)

    constructor(_root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, _root,
        ViewDataBinding.mapBindings(bindingComponent, _root, 12, null, viewIdToIndex)
    )

    // Clears the layout tags left for mapBindings, registers this binding on the root view, then
    // forces a full first bind.
    init {

        attachmentsList.setTag(null)
        actionButton.setTag(null)
        overdueButton.setTag(null)
        (arrayOfNullable[0] as MaterialCardView).setTag(null)
        dueDateText.setTag(null)
        pointsText.setTag(null)
        _root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setAssignmentItem(assignmentItem: AssignmentUI?) {
        this.assignmentItem = assignmentItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun setCurrentUser(currentUser: AuthServiceUser?) {
        this.currentUser = currentUser
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(45)
        requestRebind()
    }

    override fun setViewModel(viewModel: StreamsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun onClick(ignored: Int) {

        val tempAssignmentItem = assignmentItem
        val tempViewModel = viewModel

        if (tempViewModel != null) {

            // Requires a non-null item once a view model is set. Ordinals outside 0 to 3 match no
            // branch, and nothing happens.
            val item = tempAssignmentItem!!
            // Ordinals 0, 1 and 2 open the submit screen and ordinal 3 opens the view screen.
            when (item.submission.status.ordinal) {
                0, 1, 2 -> {
                    tempViewModel.navigate(SubmitAssignment(item.id))
                }

                3 -> {
                    tempViewModel.navigate(ViewAssignmentNavDirections(item.id))
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 8 alone is enough because the masks 0x9, 0x8 and 0xb all include it.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    // No observable fields are registered, so a field change never asks for a rebind.
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {

        // Swap-and-clear under the same lock as the setters, so later changes set bits for the
        // next pass.
        var dirtyFlagsLocal: Long = 0L
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }

        val assignmentItem = this.assignmentItem
        val currentUser = this.currentUser

        var assignmentItemIsOverdue = false
        var assignmentItemHasMaxPoints = false
        var assignmentItemHasAttachments = false

        // The submission is read only when the item, the user or a full rebind is pending. That is
        // the same mask as the button block that dereferences it, so a change to the view model
        // alone (bit 4) skips both.
        val assignmentItemSubmission =
            if (dirtyFlagsLocal and 0xbL != 0L) assignmentItem?.submission else null

        if (dirtyFlagsLocal and 0x9L != 0L) {

            // A null item or null value yields true through the negated elvis; only a non-null
            // empty list or string yields false.
            assignmentItemHasAttachments = !(assignmentItem?.attachments?.isEmpty() ?: false)
            assignmentItemIsOverdue = assignmentItem?.isOverdue ?: false
            assignmentItemHasMaxPoints = !(assignmentItem?.maxPoints?.isEmpty() ?: false)
        }
        if (dirtyFlagsLocal and 0x9L != 0L) {

            setVisibleOrGone(attachmentsList, assignmentItemHasAttachments)
            setVisibleOrGone(overdueButton, assignmentItemIsOverdue)
            val item = assignmentItem!!
            dueDateText.setText(
                dueDateText.getResources()
                    .getString(R.string.due_date, AppUtils.formatDate(AppUtils.toCalendar(item.dueOn), false), AppUtils.formatTime(AppUtils.toCalendar(item.dueOn)))
            )
            // Visibility and text are set separately. An empty maxPoints hides the view and skips
            // the text. Otherwise the first maxPoints.length characters are bold, for example 3
            // for "100", and maxPoints must parse as an Int.
            setVisibleOrGone(pointsText, assignmentItemHasMaxPoints)

            if (item.maxPoints.length > 0) {
                val pointsSpannedString = SpannedString.valueOf(SpannableStringBuilder().apply {
                    append(pointsText.getResources()
                        .getQuantityString(R.plurals.points,
                            item.maxPoints.toInt(), item.maxPoints))
                    setSpan(StyleSpan(Typeface.BOLD), 0,
                        item.maxPoints.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
                pointsText.setText(pointsSpannedString)
                pointsText.setContentDescription(pointsSpannedString.toString())
            }
        }
        if ((dirtyFlagsLocal and 0x8L) != 0L) {
            actionButton.setOnClickListener(clickListener)
        }
        if ((dirtyFlagsLocal and 0xbL) != 0L) {
            // Mask 0xb also gates the read above, so submission is non-null here whenever the item
            // is. A guardian always sees view; other users get a label by ordinal, and an ordinal
            // past 3 throws NoWhenBranchMatchedException.
            val submission = assignmentItemSubmission!!
            val text: CharSequence
            if (BooleanUtils.orFalse(currentUser?.isGuardian())) {
                text = actionButton.getResources().getText(R.string.view)
            } else {
                text = when (submission.status.ordinal) {
                    0 -> actionButton.getResources().getText(R.string.submit)
                    1, 2 -> actionButton.getResources().getText(R.string.resubmit)
                    3 -> actionButton.getResources().getText(R.string.view_submission)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            actionButton.setText(text)
            actionButton.setContentDescription(text)
        }
    }

    companion object {
        /**
         * Ids of views that carry no binding expression, with their array slots; slots 6, 8 and 11
         * are mapped but not passed to the base class.
         */
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            viewIdToIndex.put(R.id.chip4, 6)
            viewIdToIndex.put(R.id.b_options, 7)
            viewIdToIndex.put(R.id.b_collapse, 8)
            viewIdToIndex.put(R.id.tv_title, 9)
            viewIdToIndex.put(R.id.tv_instructions, 10)
            viewIdToIndex.put(R.id.imageView, 11)
        }
    }
}
