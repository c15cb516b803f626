/*
 * Binds a SubmitAssignmentViewModel to the submit-assignment screen's views using Android data
 * binding. Changes come in from setViewModel or from observed LiveData through onFieldChange, and
 * each one sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot
 * of those bits under the object lock and clears them. It re-registers every LiveData whose own
 * bit, the view-model bit or the full-invalidation bit is set, and writes only the views tied to
 * those bits. Clicks on the toolbar navigation button and the submission card return through
 * onClick with ids 1 and 2 and are passed on to the view model.
 */
package app.submit_assignment.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import app.attachments.AttachmentIcons
import app.attachments.model.AttachmentUiModel
import app.auth.models.AuthServiceUser
import callback.ClickListener
import app.submitassignment.AssignmentStatus
import app.submitassignment.SubmitAssignmentViewModel
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.helpers.setVisibleOrGone

import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.clevelansc.R
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.core_ui.customviews.WaitProgress
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * The bindings array is indexed by view slot, and slots 11 to 24 are assigned through
 * sViewsWithIds. The base class receives thirteen of these slots in the order of its parameters,
 * and slots 7 and 9 are kept here as the two card fields.
 */
class SubmitAssignmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AbstractSubmitAssignmentBinding(
    bindingComponent,
    view,
    bindings[5] as ExpandableAttachmentList,
    bindings[4] as Chip,
    bindings[8] as MaterialCardView,
    bindings[24] as HaveQuestionView,
    bindings[10] as WaitProgress,
    bindings[17] as RecyclerView,
    bindings[1] as MaterialToolbar,
    bindings[6] as TextView,
    bindings[19] as TextView,
    bindings[3] as ExpandableTextView,
    bindings[16] as MaterialTextView,
    bindings[21] as TextView,
    bindings[2] as TextView
), ClickListener.Listener {

    /**
     * 25 is the size of the bindings array that mapBindings fills, which covers slots 0 to 24 used
     * below.
     */
    constructor(
        view: View,
        bindingComponent: DataBindingComponent?
    ) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 25, null, sViewsWithIds)
    )

    /**
     * Bits are 1 current user, 2 title, 4 upload progress, 8 assignment, 16 assignment status, 32
     * view model and 64 full invalidation. It starts at -1 (all bits set), but the init block
     * replaces that with 64 through invalidateAll, and every later read or write is synchronized
     * on this.
     */
    var mDirtyFlags: Long = -1

    /**
     * Read from slot 7 in init, not from the base class; its visibility follows the current user.
     */
    val cardStatus: MaterialCardView
    /**
     * Read from slot 9 in init; its click listener is attached only on a full invalidation.
     */
    val cardSubmission: MaterialCardView
    /**
     * Built with id 2, so onClick treats a click on the submission card as a submit request.
     */
    val cardClickListener: ClickListener
    /**
     * Built with id 1, so onClick treats a toolbar navigation click as a call to updateHasChanges.
     */
    val navigationClickListener: ClickListener

    /**
     * Clears the tag on each bound view once the bindings array exists, then stores this binding
     * under R.id.dataBinding on the root view.
     */
    init {
        this.attachmentList.setTag(null as Any?)
        this.statusChip.setTag(null as Any?)
        this.gradeSection.setTag(null as Any?)
        (bindings[0] as ConstraintLayout).setTag(null as Any?)
        this.cardStatus = bindings[7] as MaterialCardView
        this.cardStatus.setTag(null as Any?)
        this.cardSubmission = bindings[9] as MaterialCardView
        this.cardSubmission.setTag(null as Any?)
        this.waitProgress.setTag(null as Any?)
        this.toolbar.setTag(null as Any?)
        this.dueDateText.setTag(null as Any?)
        this.instructionsText.setTag(null as Any?)
        this.titleText.setTag(null as Any?)
        view.setTag(R.id.dataBinding, this)
        // The second argument is the id that ClickListener passes back to onClick.
        this.cardClickListener = ClickListener(this, 2)
        this.navigationClickListener = ClickListener(this, 1)
        // Must come last because it requests a rebind that reads the listener fields assigned just
        // above.
        this.invalidateAll()
    }

    override fun setViewModel(value: SubmitAssignmentViewModel?) {
        this.viewModel = value
        synchronized(this) {
            // Setting bit 32 makes every LiveData block in executeBindings run again, because each
            // of their masks includes 32.
            this.mDirtyFlags = this.mDirtyFlags or 32
        }
        this.notifyPropertyChanged(47)
        this.requestRebind()
    }

    /**
     * localFieldId matches the ids passed to updateLiveDataRegistration in executeBindings(); fieldId 0 means the whole observed object
     * changed, and any other field is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Each localFieldId maps to one dirty bit: 0→1, 1→2, 2→4, 3→8, 4→16, 5→32. An unknown id
        // returns false and marks nothing.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelCurrentUser(`object` as LiveData<AuthServiceUser?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelTitle(`object` as LiveData<String?>?, fieldId)
            }
            2 -> {
                return onChangeViewModelUploadInProgressLiveData(`object` as LiveData<Boolean?>?, fieldId)
            }
            3 -> {
                return onChangeViewModelAssignment(`object` as LiveData<AssignmentUI?>?, fieldId)
            }
            4 -> {
                return onChangeViewModelAssignmentStatus(`object` as LiveData<AssignmentStatus?>?, fieldId)
            }
            5 -> {
                return onChangeViewModel(`object` as SubmitAssignmentViewModel?, fieldId)
            }
        }
        return false
    }

    /**
     * Returning true tells the binding framework that a rebind is needed.
     */
    private fun onChangeViewModelCurrentUser(
        viewModelCurrentUser: LiveData<AuthServiceUser?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
            }
            return true
        }
        return false
    }

    /**
     * Same as the user handler, but for the title LiveData registered under id 1.
     */
    private fun onChangeViewModelTitle(viewModelTitle: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 4 so that only the WaitProgress visibility is rebound.
     */
    private fun onChangeViewModelUploadInProgressLiveData(
        viewModelUploadInProgressLiveData: LiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 8, which refreshes the title, due date, instructions, grade section and attachment
     * list.
     */
    private fun onChangeViewModelAssignment(
        viewModelAssignment: LiveData<AssignmentUI?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 16, which refreshes the status chip's visibility, text and color.
     */
    private fun onChangeViewModelAssignmentStatus(
        viewModelAssignmentStatus: LiveData<AssignmentStatus?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 16
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 32, the same bit setViewModel sets.
     */
    private fun onChangeViewModel(viewModel: SubmitAssignmentViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 32
            }
            return true
        }
        return false
    }

    /**
     * Id 1 calls updateHasChanges. Id 2 submits the current assignment's submission, but only if
     * the view model, its assignment LiveData and that LiveData's value are all non-null. Any
     * other id does nothing.
     */
    public override fun onClick(sourceViewId: Int) {
        if (sourceViewId != 1) {
            if (sourceViewId == 2) {
                var viewModel = this.viewModel
                if (viewModel != null) {
                    val assignmentLiveData = viewModel.assignment
                    if (assignmentLiveData != null) {
                        val assignment = assignmentLiveData.value as AssignmentUI?
                        if (assignment != null) {
                            viewModel.submit(assignment.submission)
                        }
                    }
                }
            }
        } else {
            val viewModel = this.viewModel
            if (viewModel != null) {
                viewModel.updateHasChanges()
            }
        }
    }

    /**
     * Computes values under one set of masks and writes views under the same masks. For example, a
     * title change alone leaves flags at 2, so only the 98 blocks run and only the toolbar title
     * is set.
     */
    override fun executeBindings() {
        var viewModelCurrentUser: AuthServiceUser?
        var dirtyFlags: Long
        var viewModelTitle: String? = null
        var viewModelAssignmentGetFormattedDueDate: String? = null
        var viewModelAssignmentGetAttachments: List<AttachmentUiModel>? = null
        var viewModelAssignmentGetSubmissionGetGrade: String? = null
        var viewModelAssignmentGetInstructions: String? = null
        var viewModelAssignmentGetInstructionsIsEmpty = false
        var viewModelUploadInProgressLiveData: Boolean? = null
        var viewModelAssignmentStatus: AssignmentStatus?
        var viewModelCurrentUserIsGuardian = false
        var viewModelAssignmentStatusGraded = false
        var viewModelAssignmentStatusReviewed = false
        var viewModelAssignmentStatusToString: String? = null
        var viewModelAssignmentGetTitle: String? = null
        var viewModelAssignmentGetAttachmentsIsEmpty = false
        var viewModelAssignmentGetSubmissionGetGradeIsEmpty = false
        var viewModelAssignmentStatusReviewedViewDataBindingMColorError = 0
        var viewModel2 = this.viewModel
        // Reading and clearing happen together under the lock, so a change that arrives during
        // binding sets fresh bits and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // 127 covers bits 1 through 64, so this is true whenever any source is dirty.
        if (dirtyFlags and 127L != 0L) {
            // 97 = 64 + 32 + 1. Despite its name, the flag is true when the user is null or
            // isGuardian() is not true.
            if (dirtyFlags and 97L != 0L) {
                val currentUserLiveData = if (viewModel2 != null) viewModel2.currentUser else null
                // Re-registering under the same local id connects LiveData changes back to
                // onFieldChange with id 0.
                this.updateLiveDataRegistration(0, currentUserLiveData)
                viewModelCurrentUser = if (currentUserLiveData != null) currentUserLiveData.value as AuthServiceUser? else null as AuthServiceUser?
                viewModelCurrentUserIsGuardian = (if (viewModelCurrentUser != null) viewModelCurrentUser.isGuardian() else false) != true
            }
            // 98 = 64 + 32 + 2. A null view model or LiveData gives a null title.
            if (dirtyFlags and 98L != 0L) {
                val titleLiveData = if (viewModel2 != null) viewModel2.title else null
                this.updateLiveDataRegistration(1, titleLiveData)
                if (titleLiveData != null) {
                    viewModelTitle = titleLiveData.value as String?
                } else {
                    viewModelTitle = null
                }
            }
            // 100 = 64 + 32 + 4. The Boolean may stay null when there is no view model or no
            // LiveData.
            if (dirtyFlags and 100L != 0L) {
                val uploadInProgressLiveDataLiveData = if (viewModel2 != null) viewModel2.uploadInProgressLiveData else null
                this.updateLiveDataRegistration(2, uploadInProgressLiveDataLiveData)
                if (uploadInProgressLiveDataLiveData != null) {
                    viewModelUploadInProgressLiveData = uploadInProgressLiveDataLiveData.value
                } else {
                    viewModelUploadInProgressLiveData = null
                }
            }
            // 104 = 64 + 32 + 8. Each IsEmpty flag starts from isEmpty() ?: false and is then
            // negated, so it ends up true for a non-empty value or a null one. For example, grade
            // "A" gives true, "" gives false, and a null grade gives true.
            if (dirtyFlags and 104L != 0L) {
                val assignmentLiveData = if (viewModel2 != null) viewModel2.assignment else null
                this.updateLiveDataRegistration(3, assignmentLiveData)
                var viewModelAssignment = if (assignmentLiveData != null) assignmentLiveData.value as AssignmentUI? else null as AssignmentUI?
                viewModelAssignment?.run {
                    viewModelAssignmentGetFormattedDueDate = formattedDueDate
                    viewModelAssignmentGetAttachments = attachments
                    viewModelAssignmentGetInstructions = instructions
                    viewModelAssignmentGetTitle = title
                    viewModelAssignmentGetSubmissionGetGrade = submission?.grade
                    viewModelAssignmentGetInstructionsIsEmpty = instructions?.isEmpty() ?: false
                }
                viewModelAssignmentGetAttachmentsIsEmpty = viewModelAssignment?.attachments?.isEmpty() ?: false
                viewModelAssignmentGetSubmissionGetGradeIsEmpty = (viewModelAssignmentGetSubmissionGetGrade?.isEmpty() ?: false).not()
                viewModelAssignmentGetAttachmentsIsEmpty = viewModelAssignmentGetAttachmentsIsEmpty.not()
                viewModelAssignmentGetInstructionsIsEmpty = viewModelAssignmentGetInstructionsIsEmpty.not()
            }
            // 112 = 64 + 32 + 16. Only Graded makes the chip flag true, and the chip color is
            // teal60 for Reviewed and colorError for every other status, including null.
            if (dirtyFlags and 112L != 0L) {
                val assignmentStatusLiveData = if (viewModel2 != null) viewModel2.assignmentStatus else null
                this.updateLiveDataRegistration(4, assignmentStatusLiveData)
                viewModelAssignmentStatus = if (assignmentStatusLiveData != null) assignmentStatusLiveData.value as AssignmentStatus? else null
                viewModelAssignmentStatusGraded = viewModelAssignmentStatus == AssignmentStatus.Graded
                viewModelAssignmentStatusReviewed = viewModelAssignmentStatus == AssignmentStatus.Reviewed
                if (dirtyFlags and 112L != 0L) {
                    dirtyFlags = if (viewModelAssignmentStatusReviewed) {
                        dirtyFlags or 256L
                    } else {
                        dirtyFlags or 128L
                    }
                }
                viewModelAssignmentStatusToString = if (viewModelAssignmentStatus != null) viewModelAssignmentStatus.toString() else null as String?
                viewModelAssignmentStatusReviewedViewDataBindingMColorError = getColorFromResource(this.statusChip, if (viewModelAssignmentStatusReviewed) R.color.teal60 else R.color.colorError)
            }
        }
        // The attachments, grade section and instructions are each shown or hidden by their
        // negated IsEmpty flag. The same strings are used as both text and content description.
        if (dirtyFlags and 104L != 0L) {
            this.attachmentList.setVisibleOrGone(viewModelAssignmentGetAttachmentsIsEmpty)
            // read only to initialize the attachment helper class before binding the list
            AttachmentIcons.VIDEO_EXTENSIONS
            this.attachmentList.setAttachments(viewModelAssignmentGetAttachments!!)
            this.gradeSection.setVisibleOrGone(viewModelAssignmentGetSubmissionGetGradeIsEmpty)
            TextViewBindingAdapter.setText(this.dueDateText, viewModelAssignmentGetFormattedDueDate)
            this.instructionsText.setVisibleOrGone(viewModelAssignmentGetInstructionsIsEmpty)
            TextViewBindingAdapter.setText(this.instructionsText, viewModelAssignmentGetInstructions)
            TextViewBindingAdapter.setText(this.titleText, viewModelAssignmentGetTitle)
            // The content descriptions are set only when getBuildSdkInt() returns 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.dueDateText.contentDescription = viewModelAssignmentGetFormattedDueDate
                this.instructionsText.contentDescription = viewModelAssignmentGetInstructions
                this.titleText.contentDescription = viewModelAssignmentGetTitle
            }
        }
        // The chip text is the enum's toString(), or null when there is no status.
        if (dirtyFlags and 112L != 0L) {
            this.statusChip.setVisibleOrGone(viewModelAssignmentStatusGraded)
            TextViewBindingAdapter.setText(this.statusChip, viewModelAssignmentStatusToString)
            this.statusChip.chipBackgroundColor = ColorStateList.valueOf(viewModelAssignmentStatusReviewedViewDataBindingMColorError)
        }
        // The flag passed here is the negated guardian check from the 97 block.
        if (dirtyFlags and 97L != 0L) {
            this.cardStatus.setVisibleOrGone(viewModelCurrentUserIsGuardian)
        }
        // Only bit 64 reaches this block, because the listener objects never change after init, so
        // they are attached once per full invalidation.
        if (dirtyFlags and 64L != 0L) {
            this.cardSubmission.setOnClickListener(this.cardClickListener)
            this.toolbar.setNavigationOnClickListener(this.navigationClickListener)
        }
        // The nullable Boolean is passed to setVisibleOrGone unchanged.
        if (dirtyFlags and 100L != 0L) {
            this.waitProgress.setVisibleOrGone(viewModelUploadInProgressLiveData)
        }
        // The toolbar title is reset whenever the title, the view model or everything is
        // invalidated.
        if (dirtyFlags and 98L != 0L) {
            this.toolbar.run {
                title = viewModelTitle
            }
        }
    }

    /**
     * Any nonzero bit counts as pending, including the -1 value before init finishes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Overwriting the flags with 64 is enough, because every mask used in executeBindings includes
     * 64.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64
        }
        this.requestRebind()
    }

    companion object {

        /**
         * Maps layout ids to slots 11 to 24 in the bindings array. Of these, only slots 16, 17,
         * 19, 21 and 24 reach the base class, and the rest are mapped but not kept as fields.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.appBarLayout, 11)
            sViewsWithIds.put(R.id.cv_assignment_details, 12)
            sViewsWithIds.put(R.id.barrier1, 13)
            sViewsWithIds.put(R.id.iv_clock, 14)
            sViewsWithIds.put(R.id.tv_your_submission_label, 15)
            sViewsWithIds.put(R.id.tv_submission_response, 16)
            sViewsWithIds.put(R.id.rv_attachments, 17)
            sViewsWithIds.put(R.id.tv_graded_label, 18)
            sViewsWithIds.put(R.id.tv_grade, 19)
            sViewsWithIds.put(R.id.tv_teacher_feedback_label, 20)
            sViewsWithIds.put(R.id.tv_teacher_feedback, 21)
            sViewsWithIds.put(R.id.tv_submission_history_label, 22)
            sViewsWithIds.put(R.id.iv_submission_dropdown_arrow, 23)
            sViewsWithIds.put(R.id.have_question_view, 24)
        }
    }
}
