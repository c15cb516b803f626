/*
 * Binds an assessment card in the stream to an AssessmentUI and a StreamsViewModel using a
 * dirty-flag bitmask. Each setter ORs in a bit and requests a rebind. executeBindings then swaps
 * the flags to zero under the lock and refreshes only the views those bits cover. Bit 1 comes from
 * the view model's currentUser StateFlow, which executeBindings registers as observable slot 0 so
 * that onFieldChange can mark it dirty. Bit 2 is the item, bit 4 the view model and bit 8 a full
 * rebind, and clicks on the action button come back through onClick, which navigates via the view
 * model.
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
import androidx.databinding.ViewDataBindingKtx
import app.assessments.submit.SubmitAssessmentAction
import callback.ClickListener
import app.feed.ui.StreamItemUI.AssessmentSubmissionState
import app.feed.ui.StreamItemUI.AssessmentUI
import app.stream.StreamsViewModel
import app.ui.AppUtils
import app.ui.helpers.setVisibleOrGone
import assessment.graded.ViewGradedAssessmentAction
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.StateFlow

/**
 * The array holds the views found by mapBindings. Slot 0 is the root card, and slots 1 to 6 and 8
 * to 10 are handed to the base class as its typed views.
 */
class AssessmentCardBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View, arrayOfNullable: Array<Any?>
) : AssessmentItemBindingBase(
    _bindingComponent, _root, arrayOfNullable[2] as ExpandableAttachmentList,
    arrayOfNullable[8] as MaterialButton, arrayOfNullable[6] as MaterialButton,
    arrayOfNullable[1] as Chip, arrayOfNullable[5] as MaterialTextView, arrayOfNullable[10] as ExpandableTextView,
    arrayOfNullable[3] as MaterialTextView, arrayOfNullable[4] as MaterialTextView, arrayOfNullable[9] as ExpandableTextView
), ClickListener.Listener {

    companion object {
        /**
         * Maps ids of views that carry no binding expression to their slots in the 12-entry array;
         * slots 7 and 11 are mapped but never read by this class.
         */
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            viewIdToIndex.put(R.id.chip4, 7)
            viewIdToIndex.put(R.id.b_options, 8)
            viewIdToIndex.put(R.id.tv_title, 9)
            viewIdToIndex.put(R.id.tv_instructions, 10)
            viewIdToIndex.put(R.id.imageView, 11)
        }
    }

    /**
     * Bitmask of pending work: 1 is the current user, 2 the item, 4 the view model and 8 a full
     * rebind. It starts with every bit set, and the init block then replaces it with 8.
     */
    @JvmField
    var dirtyFlags = -1L

    /**
     * Routes actionButton clicks to onClick with id 1; it is attached only on a full rebind.
     */
    @JvmField
    val clickListener: ClickListener = ClickListener(this, 1)

    constructor(_root: View, _bindingComponent: DataBindingComponent?) :
            this(
                _bindingComponent, _root,
                ViewDataBinding.mapBindings(
                    _bindingComponent,
                    _root,
                    12,
                    null,
                    viewIdToIndex
                ),
            )

    /**
     * Clears the layout tags that mapBindings used to find the bound views, stores this binding on
     * the root under R.id.dataBinding so it can be looked up from the view, then schedules a full
     * first bind.
     */
    init {
        this.attachmentsList.tag = null
        this.actionButton.tag = null
        this.overdueButton.tag = null
        (arrayOfNullable[0] as MaterialCardView).tag = null
        this.dueDateText.tag = null
        this.pointsText.tag = null
        this.questionsText.tag = null
        _root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setAssessmentItem(assessmentItem: AssessmentUI?) {
        this.assessmentItem = assessmentItem
        // The lock keeps the flag update atomic against executeBindings, which reads and clears
        // the flags under the same monitor.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(20)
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

    /**
     * Works on snapshots of both fields. With no view model it does nothing; otherwise
     * assessmentItem must be non-null or the !! throws. A GRADED item opens the graded view with
     * its grade, points and question count, and any other state opens the submit flow with only id
     * and title.
     */
    override fun onClick(ignored: Int) {
        val tempAssessmentItem = assessmentItem
        val tempViewModel = viewModel
        if (tempViewModel != null) {
            val item = tempAssessmentItem!!
            when (item.submissionStatus) {
                AssessmentSubmissionState.GRADED -> {
                    tempViewModel.navigate(
                        ViewGradedAssessmentAction(
                            item.id,
                            item.title,
                            item.grade,
                            item.maxPoints,
                            item.questionCount
                        )
                    )
                }
                else -> {
                    tempViewModel.navigate(
                        SubmitAssessmentAction(
                            item.id,
                            item.title
                        )
                    )
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 8 alone is enough because every mask tested in
            // executeBindings (0xf, 0xa, 8) includes it.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the currentUser StateFlow registered in executeBindings, is observed;
     * other ids report no change.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean =
        when (localFieldId) {
            0 -> {
                onChangeViewModelObservableAssessmentItemUIsCurrentUserState(
                    obj as StateFlow<*>?,
                    fieldId
                )
            }
            else -> false
        }

    private fun onChangeViewModelObservableAssessmentItemUIsCurrentUserState(
        viewModelObj: StateFlow<*>?, itemFieldId: Int
    ): Boolean {
        // Field id 0 means the flow's value as a whole changed, so bit 1 is set and true tells the
        // framework to rebind.
        if (itemFieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during the bind set
        // fresh bits for the next pass.
        var dirtyFlagsLocal: Long = 0
        val turnedInStatus = AssessmentSubmissionState.TURNED_IN
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        val assessmentItem = this.assessmentItem
        val viewModel = this.viewModel
        var assessmentItemIsOverdue = false
        var assessmentItemHasAttachments = false
        var currentUserIsGuardian = false
        if (dirtyFlagsLocal and 0xfL != 0L) {
            // Item-derived values are computed only when the item (bit 2) or a full rebind (bit 8)
            // is pending. A null item or null attachments list counts as having attachments:
            // isEmpty() yields null, the elvis gives false and the negation gives true. Only a
            // non-null empty list hides the list.
            if (dirtyFlagsLocal and 0xaL != 0L) {
                assessmentItemIsOverdue = assessmentItem?.isOverdue ?: false
                assessmentItemHasAttachments = !(assessmentItem?.attachments?.isEmpty() ?: false)
            }
            // Observes the view model's current user so the action button follows it
            val viewModelCurrentUserState = viewModel?.currentUser
            // Re-registering slot 0 on each pass moves the observer to whichever StateFlow the
            // current view model exposes.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCurrentUserState)
            val currentUser = viewModelCurrentUserState?.value
            currentUserIsGuardian = currentUser?.isGuardian() ?: false
        }
        if (dirtyFlagsLocal and 0xaL != 0L) {
            setVisibleOrGone(attachmentsList, assessmentItemHasAttachments)
            setVisibleOrGone(overdueButton, assessmentItemIsOverdue)
            // From here the item must be non-null or the !! throws. The date line picks the
            // graded, submitted or due timestamp by submission state, and formats each one twice
            // into the chosen string.
            val item = assessmentItem!!
            val dueDateString = if (item.submissionStatus == AssessmentSubmissionState.GRADED) {
                dueDateText.getResources()
                    .getString(
                        R.string.graded_date,
                        AppUtils.formatCalendar(item.gradedOn),
                        AppUtils.formatCalendarDate(item.gradedOn)
                    )
            } else if (item.submissionStatus == turnedInStatus) {
                dueDateText.getResources().getString(R.string.submitted_date, AppUtils.formatCalendar(item.submittedOn),
                    AppUtils.formatCalendarDate(item.submittedOn))
            } else {
                dueDateText.getResources().getString(R.string.due_date, AppUtils.formatCalendar(item.dueOn),
                    AppUtils.formatCalendarDate(item.dueOn))
            }
            dueDateText.setText(dueDateString)
            // For a graded item the text is the grade, a slash, then the quantity string, and the
            // bold span covers only the grade, so grade "8" bolds 1 character. Otherwise the first
            // maxPoints.length characters are bold, for example 2 for "10". maxPoints must parse
            // as an Int for the plural lookup. When maxPoints is empty the earlier text stays in
            // place.
            if (item.maxPoints.length > 0) {
                val pointsSpannedString = SpannedString.valueOf(SpannableStringBuilder().apply {
                    if (item.submissionStatus == AssessmentSubmissionState.GRADED)
                        append(item.grade).append("/")
                    append(pointsText.getResources().getQuantityString(R.plurals.points, item.maxPoints.toInt(), item.maxPoints))
                    setSpan(StyleSpan(Typeface.BOLD), 0, if (item.submissionStatus == AssessmentSubmissionState.GRADED)
                        item.grade.length else item.maxPoints.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
                pointsText.setText(pointsSpannedString)
                pointsText.setContentDescription(pointsSpannedString.toString())
            }
            // Same pattern for the question count, bolding the first questionCount.length
            // characters; unlike points, no content description is set.
            if (item.questionCount.length > 0) {
                val questionSpannedString = SpannedString.valueOf(SpannableStringBuilder().apply {
                    append(questionsText.getResources().getQuantityString(R.plurals.questions, item.questionCount.toInt(), item.questionCount))
                    setSpan(StyleSpan(Typeface.BOLD), 0, item.questionCount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
                questionsText.setText(questionSpannedString)
            }
        }
        if (dirtyFlagsLocal and 8L != 0L) {
            // The listener depends on no data, so it is attached only on a full rebind.
            actionButton.setOnClickListener(clickListener)
        }
        // The button hides with INVISIBLE, keeping its layout space, when the item is TURNED_IN or
        // the user is a guardian. Any of bits 1, 2, 4 or 8 triggers this because it reads both the
        // item and the user.
        if (dirtyFlagsLocal and 0xfL != 0L) {
            val item = assessmentItem!!
            actionButton.setVisibility(
                if (item.submissionStatus == turnedInStatus || currentUserIsGuardian) View.INVISIBLE else View.VISIBLE
            )
            actionButton.setText(
                when (item.submissionStatus.ordinal) {
                    1 -> actionButton.getResources().getText(R.string.resume)
                    3 -> actionButton.getResources().getText(R.string.view)
                    else -> actionButton.getResources().getText(R.string.start)
                }
            )
        }
    }
}
