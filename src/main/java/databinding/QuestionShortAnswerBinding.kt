/*
 * Finds the short-answer question views by id and keeps the text field and its counter in step
 * with the view model. setViewModel must be called before setItem, because with no view model
 * setItem stores the item and returns early. setItem takes the view model's copy of the question,
 * shows its saved answer, and replaces the last call's watchers with two new ones. One watcher
 * sends edits to the view model and the other updates answerCounter. The data binding hooks do
 * nothing, and inflate attaches only when asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.assessments.submit.SubmitAssessmentViewModel
import app.assessments.submit.LongAnswerTextWatcher
import app.assessments.submit.ShortAnswerTextWatcher
import app.questions.ui.QuestionUI
import android.text.TextWatcher
import assessmentbinding.SubmitQuestionHeaderBinding
import com.branelor.clevelansc.R
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of question_short_answer (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class QuestionShortAnswerBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val answerInput: TextInputLayout = root.findViewById(R.id.answer_input)

    @JvmField
    val answerCounter: MaterialTextView = root.findViewById(R.id.answer_counter)

    @JvmField
    val questionHeader: SubmitQuestionHeaderBinding = SubmitQuestionHeaderBinding.bind(root.findViewById(R.id.question_header))

    @JvmField
    var viewModel: SubmitAssessmentViewModel? = null

    fun setViewModel(viewModel: SubmitAssessmentViewModel?) {
        this.viewModel = viewModel
    }

    @JvmField
    var item: Any? = null

    /**
     * Watchers from the last setItem, kept so the next call can detach them from the same field
     * before adding new ones.
     */
    private var answerWatchers: List<TextWatcher> = emptyList()

    // Shows the saved answer and sends each edit to the view model.
    fun setItem(item: Any?) {
        this.item = item
        // An item of any other type is stored but leaves the field and counter as they were.
        val shown = item as? QuestionUI.QuestionTextUI ?: return
        val vm = viewModel ?: return
        // The answer as edited so far, when the view model holds one.
        val question = vm.questions.value.firstOrNull { it.id == shown.id } as? QuestionUI.QuestionTextUI ?: shown
        val edit = answerInput.editText ?: return
        // Detaching first and attaching after setText means showing the saved answer triggers no
        // watcher and is not echoed to the view model.
        answerWatchers.forEach { edit.removeTextChangedListener(it) }
        // Equal text is not set again, which keeps the cursor where the user left it.
        if (edit.text.toString() != question.textAnswer) edit.setText(question.textAnswer)
        // Both entries are non-null, so the list holds two watchers. The counter watcher is run
        // once on the current text so answerCounter matches the text already shown before any
        // edit.
        answerWatchers = listOfNotNull(
            LongAnswerTextWatcher(vm, question, answerInput),
            ShortAnswerTextWatcher(answerCounter, question).also { it.afterTextChanged(edit.text) }
        )
        answerWatchers.forEach { edit.addTextChangedListener(it) }
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuestionShortAnswerBinding {
            // Inflated with the parent's layout params but not attached; the next line attaches it
            // only when asked and a parent exists.
            val binding = QuestionShortAnswerBinding(inflater.inflate(R.layout.question_short_answer, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuestionShortAnswerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): QuestionShortAnswerBinding = QuestionShortAnswerBinding(view, null)
    }
}
