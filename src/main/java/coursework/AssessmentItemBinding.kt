/*
 * Binds one assessment row: title, instructions, date line, points, question count and an action
 * button, plus the signed-in user read from the view model's auth flow. Setters and auth flow
 * emissions only set dirty bits and request a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the blocks whose masks match. Bit 8 is in every mask, so
 * invalidateAll, called from init, redraws everything. A click on the action button reaches
 * onClick, which sends the view model a navigation action chosen by the item's submission status.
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
import androidx.databinding.ViewDataBindingKtx
import app.assessments.submit.SubmitAssessmentAction
import app.auth.models.AuthServiceUser
import app.classwork.ui.ClassworkListViewModel
import app.ui.AppUtils
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.helpers.setVisibleOrGone
import assessment.graded.ViewGradedAssessmentAction
import assignment.AssignmentItem
import assignment.AssignmentItem.AssessmentUI
import callback.ClickListener
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.StateFlow

/**
 * Slot 0 of bindings is the card root, and slots 1 to 7 are the bound views handed to the
 * superclass; slots 8 and 9 come from sViewsWithIds.
 */
class AssessmentItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View?,
    bindings: Array<Any?>
) : AssessmentListItemBinding(
    bindingComponent, root,
    bindings[7] as MaterialButton,
    bindings[1] as Chip,
    bindings[6] as MaterialTextView,
    bindings[3] as ExpandableTextView,
    bindings[4] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[2] as TextView
), ClickListener.Listener {

    // Dirty bits: 1 = auth flow, 2 = item, 4 = view model, 8 = listeners
    private var mDirtyFlags = -1L
    /**
     * Assigned in init before invalidateAll, so the first full bind can attach it to actionButton.
     */
    private val mCallback: ClickListener

    /**
     * mapBindings collects 10 views from the layout into the array that the primary constructor
     * reads by index.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
            this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                    bindingComponent,
                    root,
                    10,
                    null,
                    sViewsWithIds
                )
            )

    /**
     * Only field id 0 marks the auth bit; returning true signals that a rebind is needed.
     */
    private fun data0(authFlow: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Index 0 is the auth flow registered in executeBindings; no other index is observed, so every
     * other index reports no change.
     */
    override fun onFieldChange(index: Int, observable: Any?, userInput: Int): Boolean {
        when (index) {
            0 -> {
                return data0(observable as StateFlow<*>?, userInput)
            }
        }
        return false
    }

    /**
     * Sets the item bit, so the text, date and button blocks rerun on the next bind.
     */
    override fun setItem(newItem: AssessmentUI?) {
        this.item = newItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    /**
     * The view model bit falls only in the 0xf mask, so it re-reads the auth flow and button state
     * but not the item text.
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
     * Bit 8 alone is enough here because every mask in executeBindings includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock, so changes made while binding set fresh bits
     * for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var overdue = false
        var description: String? = null
        var instructionsEmpty = false
        var invalidate = false
        var instructions: String? = null
        var title: String? = null
        var isGuardian = false
        var startButtonVisibility: Int
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var item= item
        var viewModel= viewModel
        // 0xf matches any of the four bits, so the auth and button block runs on every bind that
        // has work.
        var hasAuthService = (dirtyFlags and 0xfL) != 0L
        if (hasAuthService) {
            // 0xa is item or listeners, so item fields are read only when the item changed or on a
            // full rebind.
            if ((dirtyFlags and 0xaL) != 0L) {
                if (item != null) {
                    instructions = item.instructions
                    overdue = item.isOverdue
                    title = item.title
                }
                instructionsEmpty = instructions?.isEmpty() ?: false
            }
            var userField: StateFlow<*>? = null
            if (viewModel != null) {
                userField = viewModel?.authFlow
            }
            // Registers the view model's auth flow as observed field 0, so its emissions reach
            // onFieldChange and mark the auth bit.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, userField)
            var authServiceUser: AuthServiceUser? = null
            if (userField != null) {
                authServiceUser = userField?.value as AuthServiceUser?
            }
            // With no view model, flow or user, isGuardian falls back to false.
            isGuardian = authServiceUser?.isGuardian() ?: false
        }
        if ((dirtyFlags and 8L) != 0L) {
            actionButton.setOnClickListener(mCallback)
        }
        if (hasAuthService) {
            // invalidate is true only when the status is not TURNED_IN and the user is not a
            // guardian; it selects visibility 0, otherwise 4.
            invalidate =  if (item!!.submissionStatus != AssignmentItem.SubmissionStatus.TURNED_IN) {
                !isGuardian
            } else {
                false
            }
            startButtonVisibility =  if (invalidate) 0 else 4
            actionButton.visibility = startButtonVisibility
            // Button label follows the status ordinal
            actionButton.text = when (item.submissionStatus.ordinal) {
                // Ordinal 1 shows Resume, ordinal 3 shows View, and every other ordinal shows
                // Start.
                1 -> actionButton.resources.getText(R.string.resume)
                3 -> actionButton.resources.getText(R.string.view)
                else -> actionButton.resources.getText(R.string.start)
            }
        }
        
        // Same 0xa mask as above: status and text views refresh only on an item change or a full
        // rebind.
        if ((dirtyFlags and 0xaL) != 0L) {
            setVisibleOrGone(overdueChip, overdue)
            var isGraded = false
            invalidate = item!!.submissionStatus == AssignmentItem.SubmissionStatus.GRADED
            // From here invalidate means the item is GRADED. The date line then uses gradedOn for
            // GRADED, submittedOn for TURNED_IN and dueOn for every other status, each passed
            // through both formatters to fill the string's two placeholders.
            description = when {
                invalidate -> dateText.resources.getString(
                    R.string.graded_date,
                    AppUtils.formatCalendar(item!!.gradedOn),
                    AppUtils.formatCalendarDate(item!!.gradedOn)
                )
                item.submissionStatus == AssignmentItem.SubmissionStatus.TURNED_IN -> dateText.resources.getString(
                    R.string.submitted_date,
                    AppUtils.formatCalendar(item!!.submittedOn),
                    AppUtils.formatCalendarDate(item!!.submittedOn)
                )
                else -> dateText.resources.getString(
                    R.string.due_date,
                    AppUtils.formatCalendar(item!!.dueOn),
                    AppUtils.formatCalendarDate(item!!.dueOn)
                )
            }
            dateText.text = description
            setVisibleOrGone(descriptionText, !instructionsEmpty)
            TextViewBindingAdapter.setText(descriptionText, instructions)
            // An empty maxPoints clears the points text, so a recycled row shows no earlier item's
            // points.
            if (item!!.maxPoints.isNotEmpty()) {
                val str = SpannableStringBuilder()
                // Graded rows prefix the grade, e.g. grade "8" with maxPoints "10" gives "8/"
                // followed by the points plural text.
                if (invalidate) {
                    str.append(item!!.grade).append("/")
                    isGraded = true
                }
                // maxPoints must parse as an Int, since toInt selects the plural form.
                str.append(
                    pointsText.getResources().getQuantityString(
                        R.plurals.points,
                        item!!.maxPoints.toInt(),
                        item!!.maxPoints
                    )
                )
                // The span covers the first grade.length characters when graded, e.g. "8", and
                // otherwise the first maxPoints.length characters, e.g. two for "10".
                str.setSpan(
                    StyleSpan(1),
                    0,
                    if (isGraded) item!!.grade.length else item!!.maxPoints.length,
                    33
                )
                pointsText.setText(SpannedString.valueOf(str))
                pointsText.setContentDescription(str.toString())
            } else {
                pointsText.text = null
                pointsText.setContentDescription(null)
            }
            // Follows the points pattern: questionCount must parse as an Int, the span covers its
            // first questionCount.length characters, and an empty count clears the text and its
            // description.
            if (item!!.questionCount.isNotEmpty()) {
                val str = SpannableStringBuilder()
                str.append(
                    questionsText.resources.getQuantityString(
                        R.plurals.questions,
                        item!!.questionCount.toInt(),
                        item!!.questionCount
                    )
                )
                str.setSpan(StyleSpan(1), 0, item!!.questionCount.length, 33)
                questionsText.text = SpannedString.valueOf(str)
                questionsText.setContentDescription(str.toString())
            } else {
                questionsText.text = null
                questionsText.setContentDescription(null)
            }
            TextViewBindingAdapter.setText(titleText, title)
            if (Build.VERSION.SDK_INT >= 4) {
                descriptionText.setContentDescription(instructions)
                titleText.setContentDescription(title)
            }
        }
    }

    /**
     * Maps layout ids without data bindings to slots 8 and 9 of the array that mapBindings fills.
     */
    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.chip4, 8)
            sViewsWithIds.put(R.id.iv_clock, 9)
        }
    }

    /**
     * Clears the view tags and tags the root with this binding. This must happen before mCallback
     * is created and invalidateAll requests the first full bind.
     */
    init {
        actionButton.setTag(null as Any?)
        overdueChip.setTag(null as Any?)
        (bindings[0] as MaterialCardView).setTag(null as Any?)
        dateText.setTag(null as Any?)
        descriptionText.setTag(null as Any?)
        pointsText.setTag(null as Any?)
        questionsText.setTag(null as Any?)
        titleText.setTag(null as Any?)
        root!!.setTag(R.id.dataBinding, this)
        mCallback = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Needs item to be set and ignores the click when there is no view model. GRADED opens the
     * graded view with grade, points and question count; any other status opens the submit screen.
     */
    override fun onClick(position: Int) {
        val item = item
        val viewModel = viewModel
        if (viewModel != null) {
            when (item!!.submissionStatus) {
                AssignmentItem.SubmissionStatus.GRADED -> viewModel.navigate(
                    ViewGradedAssessmentAction(
                        item.id,
                        item.title,
                        item.grade,
                        item.maxPoints,
                        item.questionCount
                    )
                )
                else -> viewModel.navigate(SubmitAssessmentAction(item.id, item.title))
            }
        }
    }
}
