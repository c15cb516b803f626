/*
 * Binds a SubmitAssignmentViewModel to the assignment submission screen and sends the user's
 * clicks and typing back to it. The binding watches six LiveData sources under local ids 0 to 5
 * and the view model itself under id 6. Each id owns one dirty bit, 1 shl id, and invalidateAll
 * adds 0x80 for the one-time wiring of listeners. executeBindings takes the bits, re-registers and
 * reads only the LiveData whose group is dirty, and then writes each view group under the same
 * mask. Text typed into the answer field flows back into the model's comment LiveData through
 * inputTextListener. Clicks arrive in onClick through the ClickListener ids.
 */
package app.submit_assignment.binding

import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.helpers.loadInitialsAvatar
import app.ui.helpers.setVisibleOrGone
import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.app.submit_assignment.TeacherUI
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.clevelansc.R
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.core_ui.customviews.WaitProgress
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.attachments.model.AttachmentUiModel
import app.submitassignment.AssignmentStatus
import app.submitassignment.SubmitAssignmentViewModel
import app.submitassignment.submitForm
import app.submitassignment.isReadOnly
import callback.ClickListener
import app.attachments.AttachmentIcons

/**
 * The base class receives its typed views by their slot in the array that mapBindings builds.
 */
class SubmitAssignmentFragmentBinding private constructor(
    root: View,
    component: DataBindingComponent?,
    views: Array<Any?>) : SubmitAssignmentBindingBase(
    component,
    root,
    views[8] as ExpandableAttachmentList,
    views[25] as MaterialButton,
    views[14] as MaterialButton,
    views[15] as MaterialButton,
    views[7] as Chip,
    views[11] as TextInputEditText,
    views[28] as HaveQuestionView,
    views[2] as ImageView,
    views[16] as WaitProgress,
    views[24] as RecyclerView,
    views[1] as MaterialToolbar,
    views[4] as TextView,
    views[9] as TextView,
    views[6] as ExpandableTextView,
    views[3] as TextView,
    views[5] as TextView), ClickListener.Listener {

    /**
     * Maps 29 slots. The tagged bound views take slots 0 to 16, and sViewIdIndexes places the
     * id-only views in slots 17 to 28.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(view, component, ViewDataBinding.mapBindings(component, view, 29, null, sViewIdIndexes))

    /**
     * Two-way path for the answer field: it reads the current text and writes it into the model's
     * comment LiveData. That write comes back through onFieldChange as bit 0x1.
     */
    var inputTextListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(inputText)
            val vm = viewModel
            if (vm != null) {
                val commentLiveData = vm.comment
                // Nothing is written while no view model is set or its comment LiveData is null.
                commentLiveData?.setValue(text)
            }
        }
    }
    /**
     * All bits are set until the second init block calls invalidateAll and narrows the value to
     * 0x80.
     */
    var dirtyFlags: Long = -1L
    val cardLateStatus: MaterialCardView = views[10] as MaterialCardView
    val cardAssignmentDetails: MaterialCardView = views[12] as MaterialCardView
    val layoutSubmissionStatus: LinearLayout = views[13] as LinearLayout

    init {
        // type-checks views that have no field of their own
        views[17] as AppBarLayout
        views[19] as Barrier
        views[18] as MaterialCardView
        views[20] as ImageView
        views[27] as ImageView
        views[23] as TextInputLayout
        views[26] as TextView
        views[22] as MaterialTextView
        views[21] as MaterialTextView
        attachmentsList.tag = null
        attachButton.tag = null
        submitButton.tag = null
        statusChip.tag = null
        inputText.tag = null
        avatarImage.tag = null
        (views[0] as ConstraintLayout).tag = null
        cardLateStatus.tag = null
        cardAssignmentDetails.tag = null
        layoutSubmissionStatus.tag = null
        progress.tag = null
        toolbar.tag = null
        createdAtText.tag = null
        dueDateText.tag = null
        instructionsText.tag = null
        teacherNameText.tag = null
        titleText.tag = null
        root.setTag(R.id.dataBinding, this)
    }

    /**
     * The numbers passed here are the ids that onClick switches on. 1 goes to the toolbar's
     * navigation, 2 to the details card, 3 to the attach button and 4 to the submit button.
     */
    val cardClickListener = ClickListener(this, 2)
    val navigationListener = ClickListener(this, 1)
    val attachListener = ClickListener(this, 4)
    val primaryButtonListener = ClickListener(this, 3)

    /**
     * This block comes after the listener fields. Kotlin runs initializers from top to bottom, so
     * the listeners already exist by the time the first bind can run.
     */
    init {
        invalidateAll()
    }

    override fun setViewModel(viewModel: SubmitAssignmentViewModel?) {
        // Registering under local id 6 makes changes to the view model itself arrive in
        // onFieldChange as bit 0x40.
        updateRegistration(6, viewModel)
        this.viewModel = viewModel
        // Bit 0x40 belongs to every group mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0). A new view
        // model therefore re-registers all six LiveData sources and refreshes every view.
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun invalidateAll() {
        // This replaces the flags rather than ORing into them. 0x80 is also in every group mask,
        // and it alone wires the listeners.
        synchronized(this) { dirtyFlags = 0x80L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    /**
     * Field id 0 means the whole observed object changed. Each local id sets bit 1 shl id, and
     * returning true asks the framework to rebind. Any other field id is ignored.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> {
            value as MutableLiveData<*>?
            if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
                true
            } else false
        }
        1 -> {
            value as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
                true
            } else false
        }
        2 -> {
            value as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
                true
            } else false
        }
        3 -> {
            value as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
                true
            } else false
        }
        4 -> {
            value as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
                true
            } else false
        }
        5 -> {
            value as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
                true
            } else false
        }
        6 -> {
            value as SubmitAssignmentViewModel?
            if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
                true
            } else false
        }
        else -> false
    }

    override fun onClick(callbackId: Int) {
        when (callbackId) {
            1 -> this.viewModel?.updateHasChanges()
            2 -> {
                // Submits only when the view model, its assignment LiveData and that LiveData's
                // value are all non-null. Otherwise the click does nothing.
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val assignmentData = viewModel.assignmentLiveData
                    if (assignmentData != null) {
                        val assignment = assignmentData.value
                        if (assignment != null) {
                            viewModel.submit(assignment.submission)
                        }
                    }
                }
            }
            3 -> this.viewModel?.updateHasChanges()
            4 -> {
                val viewModel = this.viewModel
                // Case 4 is the submit button's handler. It is read when clicked, so a view model
                // swapped in later is used without rebinding the listener.
                if (viewModel == null) return
                val fileRequired = viewModel.assignmentFlow.value.fileRequired
                val noAttachmentsSelected = viewModel.selectedAttachmentsFlow.value.isEmpty()
                // If a file is required and the selected-attachments flow is empty, the
                // missing_attachments message is shown only when the selectedAttachments LiveData
                // is also null or empty. Any other combination calls submitForm. For example,
                // fileRequired false with no attachments still submits.
                if (fileRequired && noAttachmentsSelected) {
                    if (viewModel.assignmentFlow.value.fileRequired) {
                        val committedAttachments = viewModel.selectedAttachments.value
                        if (committedAttachments == null || committedAttachments.isEmpty()) {
                            viewModel.setUploadProgress(R.string.missing_attachments)
                        }
                    }
                } else {
                    viewModel.submitForm()
                }
            }
        }
    }

    override fun executeBindings() {
        // Read-and-clear under the lock, so changes that land during this pass set new bits for
        // the next one.
        var flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel = this.viewModel
        var statusLabel: String? = null
        var dueDate: String? = null
        var instructions: String? = null
        var showInstructions = false
        var showOverdueChip = false
        var comment: String? = null
        var statusColor = 0
        var progressVisible: Boolean? = null
        var toolbarTitle: String? = null
        var attachments: List<AttachmentUiModel>? = null
        var avatarUrl: String? = null
        var title: String? = null
        var createdAt: String? = null
        var showSubmitActions = false
        var teacherName: String? = null
        var showSubmissionForm = false

        // 0xff is the union of all the bits that recompute values. Each inner mask is one source's
        // bit plus 0xc0, so that source is re-read on its own change, on a new view model, or on a
        // full invalidation. For example, flags 0x4 touch only the title.
        if ((flags and 0xffL) != 0L) {
            if ((flags and 0xc1L) != 0L) {
                val commentData = viewModel?.comment
                // Re-registering on each pass moves the observer to the current view model's
                // LiveData and drops the one from a replaced model.
                updateLiveDataRegistration(0, commentData)
                comment = commentData?.value
            }
            if ((flags and 0xc2L) != 0L) {
                val userData = viewModel?.currentUser
                updateLiveDataRegistration(1, userData)
                val user = userData?.value
                // A null user, or a null value, counts as not read-only, so the submission form
                // stays visible.
                showSubmissionForm = !(user?.isReadOnly() ?: false)
            }
            if ((flags and 0xc4L) != 0L) {
                val titleData = viewModel?.title
                updateLiveDataRegistration(2, titleData)
                toolbarTitle = titleData?.value
            }
            if ((flags and 0xc8L) != 0L) {
                val progressData = viewModel?.uploadInProgressLiveData
                updateLiveDataRegistration(3, progressData)
                progressVisible = progressData?.value
            }
            if ((flags and 0xd0L) != 0L) {
                val assignmentData = viewModel?.assignmentLiveData
                updateLiveDataRegistration(4, assignmentData)
                val assignment = assignmentData?.value
                var teacher: TeacherUI? = null
                var submission: SubmissionUI? = null
                if (assignment != null) {
                    dueDate = assignment.formattedDueDate
                    attachments = assignment.attachments
                    teacher = assignment.teacher
                    title = assignment.title
                    createdAt = assignment.formattedCreateDate
                    submission = assignment.submission
                    instructions = assignment.instructions
                }
                if (teacher != null) {
                    teacherName = teacher.fullName
                    avatarUrl = teacher.avatarUrl
                }
                // A null submission counts as not reviewed, which keeps the attach and submit
                // buttons shown.
                val reviewed = submission?.reviewed ?: false
                // Null instructions give instructionsEmpty false, so the section is shown, with
                // empty text. Only an empty string hides it.
                val instructionsEmpty = instructions?.isEmpty() ?: false
                showSubmitActions = !reviewed
                showInstructions = !instructionsEmpty
            }
            val statusFlags = flags and 0xe0L
            if (statusFlags != 0L) {
                val statusData = viewModel?.actionLabel
                updateLiveDataRegistration(5, statusData)
                val assignmentState = statusData?.value
                // The chip appears only for Overdue. The label is the status's toString.
                showOverdueChip = assignmentState == AssignmentStatus.Overdue
                val isReviewed = assignmentState == AssignmentStatus.Reviewed
                if (statusFlags != 0L) {
                    flags = flags or if (isReviewed) 0x200L else 0x100L
                }
                if (assignmentState != null) {
                    statusLabel = assignmentState.toString()
                }
                val chip = statusChip
                // The resource id is resolved to a color int through the chip's context. Reviewed
                // gets teal60, and every other status, including null, gets colorError.
                statusColor = if (isReviewed) R.color.teal60 else R.color.colorError
                statusColor = ViewDataBinding.getColorFromResource(chip, statusColor)
            }
        }

        if ((flags and 0xd0L) != 0L) {
            val extensions = AttachmentIcons.VIDEO_EXTENSIONS
            attachmentsList.setAttachments(attachments ?: emptyList())
            attachButton.setVisibleOrGone(showSubmitActions)
            submitButton.setVisibleOrGone(showSubmitActions)
            avatarImage.loadInitialsAvatar(avatarUrl, teacherName, null, null, null)
            TextViewBindingAdapter.setText(createdAtText, createdAt)
            TextViewBindingAdapter.setText(dueDateText, dueDate)
            instructionsText.setVisibleOrGone(showInstructions)
            TextViewBindingAdapter.setText(instructionsText, instructions)
            TextViewBindingAdapter.setText(teacherNameText, teacherName)
            TextViewBindingAdapter.setText(titleText, title)
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                avatarImage.contentDescription = teacherName
                createdAtText.contentDescription = createdAt
                dueDateText.contentDescription = dueDate
                instructionsText.contentDescription = instructions
                teacherNameText.contentDescription = teacherName
                titleText.contentDescription = title
            }
        }
        // Only a full invalidation attaches the listeners. A change of view model needs no
        // rewiring, because every listener looks up viewModel when it fires.
        if ((flags and 0x80L) != 0L) {
            attachButton.setOnClickListener(primaryButtonListener)
            submitButton.setOnClickListener(attachListener)
            // a typed answer, once copied into comment, re-checks it against the draft (Turn in)
            TextViewBindingAdapter.setTextWatcher(inputText, null, null, { viewModel?.updateHasChanges() }, inputTextListener)
            cardAssignmentDetails.setOnClickListener(cardClickListener)
            toolbar.setNavigationOnClickListener(navigationListener)
        }
        if ((flags and 0xe0L) != 0L) {
            // The submit button and the status chip both show the same status label.
            TextViewBindingAdapter.setText(submitButton, statusLabel)
            statusChip.setVisibleOrGone(showOverdueChip)
            TextViewBindingAdapter.setText(statusChip, statusLabel)
            statusChip.setChipBackgroundColor(ColorStateList.valueOf(statusColor))
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                statusChip.contentDescription = statusLabel
            }
        }
        if ((flags and 0xc1L) != 0L) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged.
            // This stops the comment LiveData write-back from resetting the cursor or looping.
            TextViewBindingAdapter.setText(inputText, comment)
        }
        if ((flags and 0xc2L) != 0L) {
            // A read-only user hides both the late-status card and the submission status layout.
            cardLateStatus.setVisibleOrGone(showSubmissionForm)
            layoutSubmissionStatus.setVisibleOrGone(showSubmissionForm)
        }
        if ((flags and 0xc8L) != 0L) {
            progress.setVisibleOrGone(progressVisible)
        }
        if ((flags and 0xc4L) != 0L) {
            toolbar.title = toolbarTitle
        }
    }

    companion object {
        /**
         * These ids belong to views with no binding expressions. They fill slots 17 to 28, and the
         * init block only type-checks them.
         */
        val sViewIdIndexes: SparseIntArray? = SparseIntArray().also {
            it.put(R.id.appBarLayout, 17)
            it.put(R.id.cv_assignment_details, 18)
            it.put(R.id.barrier1, 19)
            it.put(R.id.iv_clock, 20)
            it.put(R.id.tv_your_submission_label, 21)
            it.put(R.id.tv_submission_response_label, 22)
            it.put(R.id.til_submission_response, 23)
            it.put(R.id.rv_attachments, 24)
            it.put(R.id.b_add_attach, 25)
            it.put(R.id.tv_submission_history_label, 26)
            it.put(R.id.iv_submission_dropdown_arrow, 27)
            it.put(R.id.have_question_view, 28)
        }
    }
}
