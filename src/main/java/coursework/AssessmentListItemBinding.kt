/*
 * Declares the views of an assessment list item together with its item and viewModel variables.
 * Those variables are assigned through the abstract setters, not setVariable, which rejects every
 * id. The companion inflate always constructs an AssessmentItemBinding: it inflates the layout
 * unattached, then adds the root to the parent itself when attachToParent is true, and skips that
 * step when the parent is null.
 */
package coursework

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.classwork.ui.ClassworkListViewModel
import assignment.AssignmentItem.AssessmentUI
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of assessment_list_item (made by the data binding compiler in the original build);
 * [AssessmentItemBinding] implements it.
 */
abstract class AssessmentListItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View?,
    @JvmField val actionButton: MaterialButton,
    @JvmField val overdueChip: Chip,
    @JvmField val dateText: MaterialTextView,
    @JvmField val descriptionText: ExpandableTextView,
    @JvmField val pointsText: MaterialTextView,
    @JvmField val questionsText: MaterialTextView,
    @JvmField val titleText: TextView
) : ViewDataBinding(bindingComponent, root!!, 1) {

    @JvmField
    var item: AssessmentUI? = null

    @JvmField
    var viewModel: ClassworkListViewModel? = null

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    abstract fun setItem(newItem: AssessmentUI?)

    abstract fun setViewModel(viewModel: ClassworkListViewModel?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AssessmentListItemBinding {
            // Inflating with attach false returns the layout's own root, which is the view the
            // binding wraps, while the parent still supplies layout params.
            val binding = AssessmentItemBinding(inflater.inflate(R.layout.assessment_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }
    }
}
