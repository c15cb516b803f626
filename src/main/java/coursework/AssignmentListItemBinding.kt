/*
 * Declares the views of an assignment list item and its assignment, user and viewModel variables.
 * setVariable rejects every id, so values go through the abstract setters. The attachments,
 * description and item properties give other names to the same views and assignment; item reads
 * the assignment field but writes through setAssignment. The companion inflate always builds an
 * AssignmentItemBinding from the unattached layout. It adds the root to the parent only when
 * attachToParent is set and the parent is non-null.
 */
package coursework

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.auth.models.AuthServiceUser
import app.classwork.ui.ClassworkListViewModel
import assignment.AssignmentItem.AssignmentUI
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of assignment_list_item (made by the data binding compiler in the original build);
 * [AssignmentItemBinding] implements it.
 */
abstract class AssignmentListItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View?,
    @JvmField val attachmentList: ExpandableAttachmentList,
    @JvmField val bCollapse: MaterialButton,
    @JvmField val actionButton: MaterialButton,
    @JvmField val overdueButton: Chip,
    @JvmField val dueDateText: MaterialTextView,
    @JvmField val instructionsChip: ExpandableTextView,
    @JvmField val pointsText: MaterialTextView,
    @JvmField val titleText: TextView
) : ViewDataBinding(bindingComponent, root!!, 0) {

    @JvmField
    var assignment: AssignmentUI? = null

    @JvmField
    var user: AuthServiceUser? = null

    @JvmField
    var viewModel: ClassworkListViewModel? = null

    // The names the classwork adapter uses for the same views.
    val attachments: ExpandableAttachmentList get() = attachmentList
    val description: ExpandableTextView get() = instructionsChip
    /**
     * Assigning item runs setAssignment rather than writing the field, so whatever the subclass
     * does on a new assignment also happens here.
     */
    var item: AssignmentUI?
        get() = assignment
        set(value) = setAssignment(value)

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    abstract fun setAssignment(newAssignment: AssignmentUI?)

    abstract fun setUser(newUser: AuthServiceUser?)

    abstract fun setViewModel(viewModel: ClassworkListViewModel?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AssignmentListItemBinding {
            // Inflated unattached so inflate returns the layout root, the view this binding wraps.
            val binding = AssignmentItemBinding(inflater.inflate(R.layout.assignment_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }
    }
}
