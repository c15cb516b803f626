package app.submit_assignment.binding

import android.view.View
import android.widget.ImageView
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
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText

/**
 * Binding of submit_assignment_fragment (made by the data binding compiler in the original
 * build); [SubmitAssignmentFragmentBinding] implements it.
 */
abstract class SubmitAssignmentBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val attachmentsList: ExpandableAttachmentList,
    // b_add_attach has no binding expression, so the fragment's attach listener stays on it; slot
    // 14 (attachButton) carries the binding's own updateHasChanges callback.
    @JvmField val bAddAttach: MaterialButton,
    @JvmField val attachButton: MaterialButton,
    @JvmField val submitButton: MaterialButton,
    @JvmField val statusChip: Chip,
    @JvmField val inputText: TextInputEditText,
    @JvmField val haveQuestionView: HaveQuestionView,
    @JvmField val avatarImage: ImageView,
    @JvmField val progress: WaitProgress,
    @JvmField val rvAttachments: RecyclerView,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val createdAtText: TextView,
    @JvmField val dueDateText: TextView,
    @JvmField val instructionsText: ExpandableTextView,
    @JvmField val teacherNameText: TextView,
    @JvmField val titleText: TextView
) : ViewDataBinding(bindingComponent, root, 6) {

    /**
     * Assign this through setViewModel rather than directly, so the implementation sees the
     * change.
     */
    @JvmField
    var viewModel: SubmitAssignmentViewModel? = null

    // The names the submit screen uses for the same views.
    val attachmentsRecycler: RecyclerView get() = rvAttachments
    /**
     * These are aliases, not copies: attachmentsRecycler is rvAttachments and title is titleText,
     * so either name changes the same view.
     */
    val title: TextView get() = titleText

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Implemented by SubmitAssignmentFragmentBinding. The signature accepts null.
     */
    abstract fun setViewModel(viewModel: SubmitAssignmentViewModel?)
}
