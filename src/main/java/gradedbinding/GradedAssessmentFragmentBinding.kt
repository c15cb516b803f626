/*
 * Exposes the graded assessment screen's toolbar, score text and results list, each found by id
 * once at construction, and the screen's view model variable. inflate builds the screen from its
 * layout and attaches it to parent only on request, while bind wraps a view that is already
 * inflated.
 */
package gradedbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import assessment.graded.GradedAssessmentViewModel
import com.branelor.clevelansc.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of graded_assessment_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class GradedAssessmentFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Each lookup result is checked as non-null, so a view missing this id throws while the
     * binding is being constructed.
     */
    @JvmField
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)

    @JvmField
    val scoreText: TextView = root.findViewById(R.id.score_text)

    @JvmField
    val resultsList: RecyclerView = root.findViewById(R.id.results_list)

    @JvmField
    var viewModel: GradedAssessmentViewModel? = null

    /**
     * Just keeps the reference. No view is updated, since executeBindings is empty and nothing is
     * observed.
     */
    fun setViewModel(viewModel: GradedAssessmentViewModel?) {
        this.viewModel = viewModel
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GradedAssessmentFragmentBinding {
            val binding = GradedAssessmentFragmentBinding(inflater.inflate(R.layout.graded_assessment_fragment, parent, false), null)
            // attachToRoot was false above, so parent only supplied layout params; a null parent
            // is skipped.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): GradedAssessmentFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): GradedAssessmentFragmentBinding = GradedAssessmentFragmentBinding(view, null)
    }
}
