/*
 * Base binding for the view-assignment layout. It holds the typed views its implementation passes
 * in, plus the view model. Several views are also exposed under the second name the
 * view-assignment screen uses. Each alias is a getter over the constructor field, so both names
 * reach the same view object. The super call reserves six observable field slots. The view model
 * can only be set through setViewModel, because setVariable accepts no id.
 */
package app.submit_assignment.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.submitassignment.SubmitAssignmentViewModel
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.core_ui.customviews.WaitProgress
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of view_assignment_fragment (made by the data binding compiler in the original build);
 * [SubmitAssignmentBindingImpl] implements it.
 */
abstract class AbstractSubmitAssignmentBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val attachmentList: ExpandableAttachmentList,
    @JvmField val statusChip: Chip,
    @JvmField val gradeSection: MaterialCardView,
    @JvmField val haveQuestionView: HaveQuestionView,
    @JvmField val waitProgress: WaitProgress,
    @JvmField val rvAttachments: RecyclerView,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val dueDateText: TextView,
    @JvmField val tvGrade: TextView,
    @JvmField val instructionsText: ExpandableTextView,
    @JvmField val tvSubmissionResponse: MaterialTextView,
    @JvmField val tvTeacherFeedback: TextView,
    @JvmField val titleText: TextView
) : ViewDataBinding(bindingComponent, root, 6) {

    /**
     * A plain Java-visible field holding the current view model. It stays null until a model is
     * set.
     */
    @JvmField
    var viewModel: SubmitAssignmentViewModel? = null

    // The names the view-assignment screen uses for the same views.
    val attachmentsList: ExpandableAttachmentList get() = attachmentList
    /**
     * The aliases return the constructor fields themselves rather than copies. Code written
     * against either name therefore changes the same widget.
     */
    val recyclerView: RecyclerView get() = rvAttachments
    val submissionText: TextView get() = tvSubmissionResponse
    val submissionGrade: TextView get() = tvGrade
    val submissionFeedback: TextView get() = tvTeacherFeedback

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * This is the only way to hand over the view model. Callers that go through setVariable get
     * false back, and nothing is set.
     */
    abstract fun setViewModel(value: SubmitAssignmentViewModel?)
}
