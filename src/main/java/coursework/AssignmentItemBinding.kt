/*
 * Binds one assignment row: title, due date, instructions, points, attachments and an action
 * button whose label depends on the user and the submission status. Setters set dirty bits and
 * request a rebind; executeBindings takes and clears those bits under the lock and refreshes only
 * the blocks whose masks match. No field is observed, so changes inside the assignment or user
 * reach the views only through the setters. Clicks reach onClick, which navigates to the submit or
 * view screen according to the submission status.
 */
package coursework

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.auth.models.AuthServiceUser
import app.classwork.ui.ClassworkListViewModel
import app.submitassignment.SubmitAssignment
import app.submitassignment.ViewAssignmentNavDirections
import app.ui.AppUtils
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.helpers.setVisibleOrGone
import assignment.AssignmentItem.AssignmentUI
import assignment.AssignmentItem.AssignmentSubmissionUI
import callback.ClickListener
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import common.BooleanUtils

/**
 * Slot 0 is the card root and slots 1 to 7 are tagged views; slot 9, b_collapse from
 * sViewsWithIds, is also passed to the superclass as a MaterialButton.
 */
class AssignmentItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View?,
    bindings: Array<Any?>
) : AssignmentListItemBinding(
    bindingComponent, root,
    bindings[4] as ExpandableAttachmentList,
    bindings[9] as MaterialButton,
    bindings[6] as MaterialButton,
    bindings[1] as Chip,
    bindings[7] as MaterialTextView,
    bindings[3] as ExpandableTextView,
    bindings[5] as MaterialTextView,
    bindings[2] as TextView
), ClickListener.Listener {

    // Dirty bits: 1 = assignment, 2 = user, 4 = view model, 8 = listeners
    private var mDirtyFlags = -1L
    /**
     * Created in init before invalidateAll, so the listener pass can attach it.
     */
    private val mCallback: ClickListener

    /**
     * mapBindings fills an 11-slot array that the primary constructor reads by index.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds)
    )

    /**
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    override fun onFieldChange(index: Int, observable: Any?, userInput: Int): Boolean {
        return false
    }

    /**
     * Bit 1 reruns both the text block and the button label.
     */
    override fun setAssignment(newAssignment: AssignmentUI?) {
        this.assignment = newAssignment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    /**
     * Bit 2 falls only in the 11 mask, so a new user relabels the button without touching the text
     * views.
     */
    override fun setUser(newUser: AuthServiceUser?) {
        this.user = newUser
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(45)
        requestRebind()
    }

    /**
     * Bit 4 is in no mask, so this triggers no view update; onClick reads the view model at click
     * time.
     */
    override fun setViewModel(viewModel: ClassworkListViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Bit 8 is in all three masks, so this redraws everything; init calls it for the first bind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Flags are read and cleared under the lock, so updates made mid-bind are kept for the next
     * pass.
     */
    override fun executeBindings() {
        var hasInstructions: Boolean
        var overdue: Boolean
        var hasPoints: Boolean
        var instructions: String?
        var title: String?
        var hasAttachments: Boolean
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var assignment: AssignmentUI? = assignment
        var guardian: AuthServiceUser? = user
        var submission: AssignmentSubmissionUI? = assignment?.submission
        // Mask 9 (assignment or listeners) drives the text block; assignment must be set by then,
        // because the due date uses assignment!!.
        var hasDirtyFlag = (dirtyFlags and 9L) != 0L
        if (hasDirtyFlag) {
            var attachments: List<*>? = null
            hasInstructions = false
            overdue = false
            hasPoints = false
            instructions = null
            title = null
            if (assignment != null) {
                 overdue = assignment?.isOverdue ?: false
                 title = assignment?.title
                 instructions = assignment?.instructions
                 attachments =  assignment?.attachments
            }
            // An empty attachment list or an empty instructions string hides its view.
            hasAttachments = !(attachments?.isEmpty() ?: false)
            hasInstructions = !(instructions?.isEmpty() ?: false)
            hasPoints = !(assignment?.maxPoints?.isEmpty() ?: false)
            
            setVisibleOrGone(attachmentList, hasAttachments)
            setVisibleOrGone(overdueButton, overdue)
            // The due date string's two placeholders are filled with formatCalendar and
            // formatCalendarDate of dueOn.
            dueDateText.setText(
                dueDateText.getResources().getString(
                    R.string.due_date,
                    AppUtils.formatCalendar(assignment!!.dueOn),
                    AppUtils.formatCalendarDate(assignment.dueOn)
                )
            )
            
            setVisibleOrGone(instructionsChip, hasInstructions)
            TextViewBindingAdapter.setText(instructionsChip, instructions)
            setVisibleOrGone(pointsText, hasPoints)
            // When maxPoints is empty, hasPoints hides pointsText and its text is not rewritten;
            // otherwise maxPoints must parse as an Int to select the plural form.
            if (assignment.maxPoints.isNotEmpty()) {
                val str = SpannableStringBuilder()
                str.append(
                    pointsText.getResources().getQuantityString(
                        R.plurals.points,
                        assignment.maxPoints.toInt(),
                        assignment.maxPoints
                    )
                )
                // The span covers the first maxPoints.length characters, e.g. two for "10".
                str.setSpan(android.text.style.StyleSpan(1), 0, assignment.maxPoints.length, 33)
                pointsText.setText(SpannedString.valueOf(str))
                pointsText.contentDescription = str.toString()
            }
            TextViewBindingAdapter.setText(titleText, title)
            if (Build.VERSION.SDK_INT >= 4) {
                titleText.setContentDescription(title)
            }
        }
        val hasClickListenerDirtyFlag = (dirtyFlags and 8L) != 0L
        if (hasClickListenerDirtyFlag) {
            actionButton.setOnClickListener(mCallback)
        }
        // Mask 11 adds the user bit, so the label is recomputed when the assignment, user or
        // listeners change; submission must be non-null here.
        val hasSubmissionDirtyFlag = (dirtyFlags and 11L) != 0L
        if (hasSubmissionDirtyFlag) {
            val currentSubmission = submission!!
            // A guardian always sees View, whatever the submission status.
            if (BooleanUtils.isTrue(guardian?.isGuardian())) {
                actionButton.setText(actionButton.getResources().getText(R.string.view))
            } else {
                // Button label follows the submission status ordinal
                when (currentSubmission.status.ordinal) {
                    // Ordinal 0 shows Submit, ordinals 1 and 2 show Resubmit and ordinal 3 shows
                    // View submission; any other ordinal leaves the text unchanged.
                    0 -> actionButton.setText(
                        actionButton.getResources().getText(R.string.submit)
                    )
                    1, 2 -> actionButton.setText(
                        actionButton.getResources().getText(R.string.resubmit)
                    )
                    3 -> actionButton.setText(
                        actionButton.getResources().getText(R.string.view_submission)
                    )
                }
            }
        }
    }

    /**
     * Layout ids chip4, b_collapse and iv_clock map to slots 8, 9 and 10 of the bindings array.
     */
    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.chip4, 8)
            sViewsWithIds.put(R.id.b_collapse, 9)
            sViewsWithIds.put(R.id.iv_clock, 10)
        }
    }

    /**
     * Clears the view tags and tags the root with this binding before mCallback is created and the
     * first full rebind is requested.
     */
    init {
        attachmentList.setTag(null as Any?)
        actionButton.setTag(null as Any?)
        overdueButton.setTag(null as Any?)
        (bindings[0] as MaterialCardView).setTag(null as Any?)
        dueDateText.setTag(null as Any?)
        instructionsChip.setTag(null as Any?)
        pointsText.setTag(null as Any?)
        titleText.setTag(null as Any?)
        root!!.setTag(R.id.dataBinding, this)
        mCallback = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Needs assignment to be set. Without a view model the click is ignored, and an ordinal
     * outside 0 to 3 navigates nowhere.
     */
    override fun onClick(position: Int) {
        val assignment = assignment
        val viewModel = viewModel
        if (viewModel != null) {
            // Ordinal 2 shares the Resubmit label with ordinal 1 and opens the same screen.
            when (assignment!!.submission.status.ordinal) {
                0, 1, 2 -> viewModel.navigate(
                    SubmitAssignment(
                        assignment.id
                    )
                )
                // Ordinal 3 opens ViewAssignmentNavDirections for the same id.
                3 -> viewModel.navigate(
                    ViewAssignmentNavDirections(assignment.id)
                )
            }
        }
    }
}
