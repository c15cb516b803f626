/*
 * Serves a spinner from the mutable choices list, showing each choice's title. The closed spinner
 * uses the header layout and the open drop-down uses the choice layout. A recycled view is reused
 * when it is a TextView.
 */
package choices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.assessments.submit.SubmitAssessmentViewModel
import app.questions.ui.AnswerChoiceUI
import app.questions.ui.QuestionUI
import assessmentbinding.DropdownChoiceItemBinding
import assessmentbinding.DropdownHeaderItemBinding

/**
 * The choices of a question with many choices, shown in a spinner by title.
 */
class SpinnerAdapter(private val viewModel: SubmitAssessmentViewModel) : BaseAdapter() {

    var question: QuestionUI.QuestionChoiceUI? = null
    /**
     * Callers fill this list directly and the adapter reads it on each call, so a change needs
     * notifyDataSetChanged to reach a spinner that is already shown.
     */
    val choices: MutableList<AnswerChoiceUI> = mutableListOf()

    override fun getCount(): Int = choices.size

    override fun getItem(position: Int): AnswerChoiceUI = choices[position]

    /**
     * The id is the position, so ids follow the order of the choices rather than the choices
     * themselves.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView
            ?: DropdownHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root as TextView
        view.text = choices[position].title
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView
            ?: DropdownChoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root as TextView
        view.text = choices[position].title
        return view
    }
}
