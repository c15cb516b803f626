/*
 * Holds the single-choice question's choice list, spinner and question header, found by id in the
 * given root. It also keeps the view model and the chosen answer as plain fields. The setters only
 * store values. The data binding hooks do nothing, so the caller fills rvChoices and spinner
 * itself. inflate creates the view without attaching it, then adds it to the parent only when
 * asked and a parent is given.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.assessments.submit.SubmitAssessmentViewModel
import assessmentbinding.SubmitQuestionHeaderBinding
import com.branelor.clevelansc.R

/**
 * Binding of question_single_choice_answer (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class QuestionSingleChoiceAnswerBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val rvChoices: RecyclerView = root.findViewById(R.id.rv_choices)

    @JvmField
    val spinner: Spinner = root.findViewById(R.id.spinner)

    @JvmField
    val questionHeader: SubmitQuestionHeaderBinding = SubmitQuestionHeaderBinding.bind(root.findViewById(R.id.question_header))

    @JvmField
    var viewModel: SubmitAssessmentViewModel? = null

    fun setViewModel(viewModel: SubmitAssessmentViewModel?) {
        this.viewModel = viewModel
    }

    /** The answer choice the question currently shows as chosen. */
    @JvmField
    var answer: app.questions.ui.AnswerChoiceUI? = null

    fun setAnswer(answer: app.questions.ui.AnswerChoiceUI?) {
        // Only stores the choice; no view is changed by this call.
        this.answer = answer
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    /**
     * Always false: no value here waits for a binding pass.
     */
    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuestionSingleChoiceAnswerBinding {
            // Inflated with the parent's layout params but left unattached. The next line attaches
            // it only when asked and when a parent exists.
            val binding = QuestionSingleChoiceAnswerBinding(inflater.inflate(R.layout.question_single_choice_answer, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuestionSingleChoiceAnswerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): QuestionSingleChoiceAnswerBinding = QuestionSingleChoiceAnswerBinding(view, null)
    }
}
