/*
 * Wires the submit assessment screen. It finds the question list, scroll view, questions container
 * and submit button by id, and setViewModel connects the button's click and enabled state to the
 * view model. Set lifecycleOwner before setViewModel, because the enabled state is observed only
 * when an owner is present.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.assessments.submit.SubmitAssessmentViewModel
import com.branelor.clevelansc.R

/**
 * Binding of submit_assessment_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class SubmitAssessmentFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val listQuestions: RecyclerView = root.findViewById(R.id.list_questions)

    @JvmField
    val scrollView: NestedScrollView = root.findViewById(R.id.scroll_view)

    @JvmField
    val questionsContainer: LinearLayout = root.findViewById(R.id.questions_container)

    @JvmField
    val submitButton: View = root.findViewById(R.id.submit_button)

    /**
     * Stored for callers only; no view in this binding reads it.
     */
    @JvmField
    var title: Any? = null

    fun setTitle(title: Any?) {
        this.title = title
    }

    @JvmField
    var viewModel: SubmitAssessmentViewModel? = null

    fun setViewModel(viewModel: SubmitAssessmentViewModel?) {
        // The click listener is set before the owner check, so clicks reach the view model even
        // without a lifecycle owner; a null view model leaves a listener that does nothing.
        this.viewModel = viewModel
        // android:onClick="@{() -> viewModel.onTurnInClicked()}" and
        // android:enabled="@{viewModel.allAnswered}" on the submit button.
        submitButton.setOnClickListener { viewModel?.onTurnInClicked() }
        // Without a lifecycle owner the method returns here, and the button keeps its current
        // enabled state whatever allAnswered holds.
        val owner = lifecycleOwner ?: return
        // Example: allAnswered emitting false and then true disables the button and then enables
        // it.
        viewModel?.allAnswered?.observe(owner) { submitButton.isEnabled = it }
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubmitAssessmentFragmentBinding {
            val binding = SubmitAssessmentFragmentBinding(inflater.inflate(R.layout.submit_assessment_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): SubmitAssessmentFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): SubmitAssessmentFragmentBinding = SubmitAssessmentFragmentBinding(view, null)
    }
}
