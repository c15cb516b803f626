package choices

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.assessments.submit.ChoiceClickListener
import app.assessments.submit.SubmitAssessmentViewModel
import app.questions.ui.AnswerChoiceUI
import app.questions.ui.QuestionUI
import app.survey.models.QuestionType
import assessmentbinding.MultiChoiceSimpleItemBinding
import assessmentbinding.SingleChoiceSimpleItemBinding

/**
 * The choices of one question as a list: radio buttons for a single choice question, check boxes
 * for a multiple choice one. A click toggles the choice in the view model.
 */
class ChoiceAdapter(private val viewModel: SubmitAssessmentViewModel) :
    RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>() {

    /**
     * Set this before setChoices. With no question nothing matches, the list given is shown, and
     * rows use the multiple-choice layout.
     */
    var question: QuestionUI.QuestionChoiceUI? = null
    private var choices: List<AnswerChoiceUI> = emptyList()

    // Shows the choices as the view model currently holds them, so edits survive a rebind.
    fun setChoices(choices: List<AnswerChoiceUI>) {
        // The view model's copy wins. The argument is used only when the question is not among the
        // view model's questions.
        this.choices = viewModel.questions.value.filterIsInstance<QuestionUI.QuestionChoiceUI>()
            .firstOrNull { q -> q.id == question?.id }?.choices ?: choices
        // The whole list is redrawn, because one single-choice click can change every row.
        notifyDataSetChanged()
    }

    private val singleChoice get() = question?.type == QuestionType.QUESTION_TYPE_SINGLE_CHOICE

    /**
     * All rows share one type, so the whole list follows the question's type.
     */
    override fun getItemViewType(position: Int): Int = if (singleChoice) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = if (viewType == 1) {
            SingleChoiceSimpleItemBinding.inflate(inflater, parent, false)
        } else {
            MultiChoiceSimpleItemBinding.inflate(inflater, parent, false)
        }
        // The root of both item layouts must be a CompoundButton, or this throws
        // ClassCastException.
        return ChoiceViewHolder(binding.root as CompoundButton)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val choice = choices[position]
        holder.button.text = choice.title
        holder.button.isChecked = choice.isSelected
        // The listener captures this row's choice. The list passed to setChoices below is only a
        // fallback.
        holder.button.setOnClickListener { view ->
            ChoiceClickListener(viewModel, choice, singleChoice).onClick(view)
            // Show the question's choices as the view model now holds them (a radio click clears
            // the others).
            setChoices(choices)
        }
    }

    override fun getItemCount(): Int = choices.size

    class ChoiceViewHolder(val button: CompoundButton) : RecyclerView.ViewHolder(button)
}
