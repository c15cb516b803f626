/*
 * Renders the view model's questions in a RecyclerView, choosing one of four layouts by question
 * type and using the layout resource id itself as the view type. onCreateViewHolder inflates the
 * binding for that id and gives it the shared view model. onBindViewHolder casts the question to
 * its text or choice UI class and fills in the header and body. Choice questions with few options
 * appear in a nested ChoiceAdapter list and larger ones in a SpinnerAdapter, both created once per
 * holder. The diff callback matches items by id and compares their contents with equals.
 */
package app.assessments.submit

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.questions.ui.QuestionUI
import app.survey.models.QuestionType
import choices.ChoiceAdapter
import choices.SpinnerAdapter
import com.branelor.clevelansc.R
import databinding.QuestionLongAnswerBinding
import databinding.QuestionMultiChoiceAnswerBinding
import databinding.QuestionShortAnswerBinding
import databinding.QuestionSingleChoiceAnswerBinding

class QuestionAdapter(private val viewModel: SubmitAssessmentViewModel) :
    ListAdapter<QuestionUI, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can switch on it directly. A
     * null item falls back to the short-answer layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.let {
        when (it.type) {
            QuestionType.QUESTION_TYPE_SHORT_ANSWER -> R.layout.question_short_answer
            QuestionType.QUESTION_TYPE_LONG_ANSWER -> R.layout.question_long_answer
            QuestionType.QUESTION_TYPE_SINGLE_CHOICE -> R.layout.question_single_choice_answer
            QuestionType.QUESTION_TYPE_MULTIPLE_CHOICE -> R.layout.question_multi_choice_answer
        }
    } ?: R.layout.question_short_answer

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = getItem(position) ?: return
        // Each branch casts the question. The casts rely on QuestionUiMapper pairing both text
        // types with QuestionTextUI and both choice types with QuestionChoiceUI, and on
        // getItemViewType routing them to the matching holder.
        when {
            holder is ShortAnswerViewHolder -> with(holder.binding) {
                question as QuestionUI.QuestionTextUI
                questionHeader.setItem(question)
                // The header receives the total item count, not this item's position.
                questionHeader.setState(itemCount)
                setItem(question)
            }
            holder is LongAnswerViewHolder -> with(holder.binding) {
                question as QuestionUI.QuestionTextUI
                questionHeader.setItem(question)
                questionHeader.setState(itemCount)
                setItem(question)
            }
            holder is SingleChoiceViewHolder -> with(holder.binding) {
                question as QuestionUI.QuestionChoiceUI
                questionHeader.setItem(question)
                questionHeader.setState(itemCount)
                // Flushes pending data-binding work immediately, before the list or spinner
                // visibility is set by hand below.
                executePendingBindings()
                // Example: 4 choices are at the limit and use the nested list, while 5 choices
                // switch to the spinner. Only one of the two views is visible at a time.
                if (question.choices.size <= CHOICES_RECYCLER_VIEW_MAX_SIZE) {
                    spinner.visibility = View.GONE
                    holder.choiceAdapter.question = question
                    holder.choiceAdapter.setChoices(question.choices)
                    rvChoices.visibility = View.VISIBLE
                } else {
                    rvChoices.visibility = View.GONE
                    holder.spinnerAdapter.question = question
                    // The holder reuses the same spinner adapter for every question bound to it,
                    // so its list is replaced in place and notifyDataSetChanged is required.
                    holder.spinnerAdapter.choices.clear()
                    holder.spinnerAdapter.choices.addAll(question.choices)
                    holder.spinnerAdapter.notifyDataSetChanged()
                    spinner.visibility = View.VISIBLE
                }
            }
            holder is MultiChoiceViewHolder -> with(holder.binding) {
                question as QuestionUI.QuestionChoiceUI
                questionHeader.setItem(question)
                questionHeader.setState(itemCount)
                executePendingBindings()
                if (question.choices.size <= CHOICES_RECYCLER_VIEW_MAX_SIZE) {
                    spinner.visibility = View.GONE
                    holder.choiceAdapter.question = question
                    holder.choiceAdapter.setChoices(question.choices)
                    rvChoices.visibility = View.VISIBLE
                } else {
                    rvChoices.visibility = View.GONE
                    holder.spinnerAdapter.question = question
                    holder.spinnerAdapter.choices.clear()
                    holder.spinnerAdapter.choices.addAll(question.choices)
                    holder.spinnerAdapter.notifyDataSetChanged()
                    spinner.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Any view type other than the three listed yields a short-answer holder. Each binding
     * receives the adapter's view model at inflation, before its holder is constructed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.question_long_answer -> LongAnswerViewHolder(
                QuestionLongAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    this.viewModel = this@QuestionAdapter.viewModel
                }
            )
            R.layout.question_single_choice_answer -> SingleChoiceViewHolder(
                QuestionSingleChoiceAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    // This must be assigned before SingleChoiceViewHolder is constructed, because
                    // its adapters read binding.viewModel with a non-null assertion.
                    this.viewModel = this@QuestionAdapter.viewModel
                }
            )
            R.layout.question_multi_choice_answer -> MultiChoiceViewHolder(
                QuestionMultiChoiceAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    this.viewModel = this@QuestionAdapter.viewModel
                }
            )
            else -> ShortAnswerViewHolder(
                QuestionShortAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    this.viewModel = this@QuestionAdapter.viewModel
                }
            )
        }


    inner class ShortAnswerViewHolder(val binding: QuestionShortAnswerBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("ClickableViewAccessibility")
    inner class LongAnswerViewHolder(val binding: QuestionLongAnswerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Installs an AnswerTouchListener on the text field inside the answer input, if the
            // layout provides one.
            binding.answerInput.editText?.setOnTouchListener(AnswerTouchListener())
        }
    }

    inner class SingleChoiceViewHolder(val binding: QuestionSingleChoiceAnswerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both adapters are built once per holder from the binding's view model and reused on
         * every rebind.
         */
        val choiceAdapter = ChoiceAdapter(binding.viewModel!!)
        val spinnerAdapter = SpinnerAdapter(binding.viewModel!!)

        init {
            binding.rvChoices.adapter = choiceAdapter
            binding.spinner.adapter = spinnerAdapter
            // The listener removes itself on the first layout pass and then sizes the spinner
            // drop-down to the item's root width. Later width changes are not tracked.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.spinner.dropDownWidth = binding.root.width
                }
            })
        }
    }

    inner class MultiChoiceViewHolder(val binding: QuestionMultiChoiceAnswerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Same setup as SingleChoiceViewHolder: one ChoiceAdapter and one SpinnerAdapter per
         * holder, with the drop-down width taken from the first layout pass.
         */
        val choiceAdapter = ChoiceAdapter(binding.viewModel!!)
        val spinnerAdapter = SpinnerAdapter(binding.viewModel!!)

        init {
            binding.rvChoices.adapter = choiceAdapter
            binding.spinner.adapter = spinnerAdapter
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.spinner.dropDownWidth = binding.root.width
                }
            })
        }
    }

    companion object {
        // Up to this many choices are shown as a list, more in a spinner
        private const val CHOICES_RECYCLER_VIEW_MAX_SIZE = 4

        /**
         * Identity is the question id, and contents are compared with equals. Two versions of the
         * same id that differ are therefore rebound in place rather than removed and inserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<QuestionUI>() {
            override fun areItemsTheSame(oldItem: QuestionUI, newItem: QuestionUI) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: QuestionUI, newItem: QuestionUI) =
                oldItem == newItem
        }
    }
}
