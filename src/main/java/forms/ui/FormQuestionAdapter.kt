/*
 * Shows a form's questions in a RecyclerView list, with one row layout and view holder per kind of
 * question and one blank footer row after the last question. getItemViewType picks a type code
 * from the question's class, and for date and time questions from its dateTimeType string.
 * createLifecycleViewHolder then inflates the matching data-binding layout, and bindHolder fills
 * the row from the item and from the view model. Required-field errors come from the view model's
 * requiredQuestions value, which is checked against a RequiredQuestion built from the question and
 * its adapter position. Each holder also carries a lifecycle: attaching resets it to CREATED with
 * a resume pending, and recycling calls updateState. Single-option rows expand and collapse
 * through a Boolean payload that skips the full bind.
 */
package forms.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import app.core.asCount
import app.core.isNegative
import app.core.isPositive
import app.forms.menu.ViewClickListener
import app.forms.status.DatePickerClickListener
import app.submitassignment.ActionClickListener
import app.submitassignment.DispatchClickListener
import com.branelor.clevelansc.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import forms.databinding.FormEmptyItemBinding
import forms.databinding.FormQuestionDateItemBinding
import forms.databinding.FormQuestionDateTimeItemBinding
import forms.databinding.FormQuestionEmailItemBinding
import forms.databinding.FormQuestionMultipleOptionItemBinding
import forms.databinding.FormQuestionMultipleSelectItemBinding
import forms.databinding.FormQuestionPhoneItemBinding
import forms.databinding.FormQuestionScaleOptionItemBinding
import forms.databinding.FormQuestionSingleOptionItemBinding
import forms.databinding.FormQuestionSingleSelectItemBinding
import forms.databinding.FormQuestionTextItemBinding
import forms.databinding.FormQuestionTimeItemBinding
import forms.databinding.SingleOptionListItemBinding
import forms.databinding.SingleSelectionItemBinding
import forms.models.AnswerOption
import forms.models.QuestionUI
import kotlin.math.roundToInt
import ui.adapter.LifecycleListAdapter
import ui.adapter.LifecycleViewHolder

/**
 * viewModel is set directly on the text-question binding, passed to the option sub-adapters, and
 * read for every required-field check. Items are diffed with DIFF_CALLBACK.
 */
class FormQuestionAdapter(val viewModel: FormV2DetailsViewModel) :
    LifecycleListAdapter<QuestionUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * These view type codes are returned by getItemViewType and switched on in
         * createLifecycleViewHolder, so the two must stay in step. A code that
         * createLifecycleViewHolder does not list falls back to the single select layout.
         */
        private const val TEXT_QUESTION_ITEM_TYPE = 0
        private const val SINGLE_OPTION_ITEM_TYPE = 1
        private const val MULTIPLE_OPTION_ITEM_TYPE = 2
        private const val SINGLE_SELECT_ITEM_TYPE = 3
        private const val MULTIPLE_SELECT_ITEM_TYPE = 4
        private const val SCALE_OPTION_ITEM_TYPE = 5
        private const val EMPTY_ITEM_TYPE = 6
        private const val PHONE_QUESTION_TYPE = 7
        private const val EMAIL_QUESTION_TYPE = 8
        private const val DATE_TIME_QUESTION_TYPE = 9
        private const val DATE_QUESTION_ITEM_TYPE = 10
        private const val TIME_QUESTION_ITEM_TYPE = 11
        /**
         * Rows are matched by question id and rebound when the two QuestionUI values differ by
         * equals. A question with the same id but changed fields keeps its row and is bound again.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionUI>() {
            override fun areItemsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean {
                return oldItem == newItem
            }
        }
    }

    // A non-empty list gets one extra trailing slot for the empty footer item
    override fun getItemCount(): Int {
        // With 4 questions, super returns 4 and this returns 5, and position 4 is the footer. With
        // no questions the count stays 0, so an empty form shows no footer.
        return if (super.getItemCount().isPositive()) {
            super.getItemCount().inc()
        } else {
            super.getItemCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is tested before getItem, so the extra footer slot never reaches the
        // underlying list, where it would be out of range.
        if (position == itemCount - 1) {
            return EMPTY_ITEM_TYPE
        }
        // Date and time questions share one class. Exactly "date" or "time" selects a single-field
        // row, and any other dateTimeType value selects the combined date-and-time row. A
        // QuestionUI subtype not listed here throws IllegalStateException.
        return when (val item = getItem(position)) {
            is QuestionUI.TextQuestion -> TEXT_QUESTION_ITEM_TYPE
            is QuestionUI.PhoneNumberQuestion -> PHONE_QUESTION_TYPE
            is QuestionUI.EmailQuestion -> EMAIL_QUESTION_TYPE
            is QuestionUI.DateTimeQuestion -> when (item.dateTimeType) {
                "date" -> DATE_QUESTION_ITEM_TYPE
                "time" -> TIME_QUESTION_ITEM_TYPE
                else -> DATE_TIME_QUESTION_TYPE
            }

            is QuestionUI.SingleOptionQuestion -> SINGLE_OPTION_ITEM_TYPE
            is QuestionUI.MultipleOptionQuestion -> MULTIPLE_OPTION_ITEM_TYPE
            is QuestionUI.SingleSelectionQuestion -> SINGLE_SELECT_ITEM_TYPE
            is QuestionUI.MultipleSelectionQuestion -> MULTIPLE_SELECT_ITEM_TYPE
            is QuestionUI.ScaleQuestion -> SCALE_OPTION_ITEM_TYPE
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(
        holder: LifecycleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind. Otherwise only the first payload is read. A
        // Boolean, as sent by SingleOptionViewHolder.toggleExpanded, shows or hides a
        // single-option row's radio group and leaves the rest untouched. Any other payload, or a
        // Boolean arriving at another holder type, leaves the row unchanged.
        if (payloads.isEmpty()) {
            bindHolder(holder, position)
        } else {
            when (val values = payloads.firstOrNull()) {
                is Boolean -> {
                    if (holder is SingleOptionViewHolder) {
                        holder.binding.radioGroup.visibility =
                            if (values) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * The listeners are attached once, when the holder is created, not on each bind. They
     * therefore look up the current item through bindingAdapterPosition every time they fire.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class TextQuestionViewHolder(val binding: FormQuestionTextItemBinding) :
        BaseViewHolder(binding) {
        init {
            binding.etAnswerResponse.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The first edit clears any error already shown, including the required-field
                    // message set in bindHolder.
                    if (binding.inputLayout.error != null) {
                        binding.inputLayout.error = null
                    }

                    // The item is read at the moment of the edit. The cast holds because
                    // getItemViewType and createLifecycleViewHolder give this holder only
                    // TextQuestion items.
                    val question =
                        getItem(bindingAdapterPosition) as QuestionUI.TextQuestion

                    // Without a positive maxLength, no limit message is managed. The check reads
                    // the question's answer, not the Editable s. reached is true when maxLength
                    // minus the counted answer length is negative: a limit of 10 with a count of
                    // 11 gives -1. A count equal to the limit is not flagged.
                    if (question.maxLength.isPositive()) {
                        val reached =
                            (question.maxLength - question.answer.length.asCount()).isNegative()

                        binding.inputLayout.isErrorEnabled = reached
                        // Under the limit, the error slot is disabled and its text becomes an
                        // empty string.
                        binding.inputLayout.error = if (reached) {
                            binding.root.context.getString(R.string.char_limit_reached)
                        } else {
                            ""
                        }
                    }
                }
            })
            // While a finger is down, the parent is asked not to intercept, so a drag scrolls the
            // text inside the field rather than the list. The request is released on ACTION_UP.
            // Returning false lets the field still handle the touch itself.
            binding.etAnswerResponse.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@setOnTouchListener false
            }
            // Lets the field scroll its own content, which is what the touch handling above hands
            // the drag to.
            binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()

            binding.etAnswerResponse.setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // The Done action takes focus off the field and consumes the event.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.etAnswerResponse.clearFocus()
                        return true
                    } else if (event != null) {
                        // When a key event comes with the action, only the release of Back clears
                        // focus and is consumed. The press and every other key return false, so
                        // default handling goes on.
                        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            binding.etAnswerResponse.clearFocus()
                            return true
                        }
                    }
                    return false
                }

            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class PhoneQuestionViewHolder(val binding: FormQuestionPhoneItemBinding) :
        BaseViewHolder(binding) {
        init {
            // Same watcher logic as the text holder, except the item at the current position is
            // read as a PhoneNumberQuestion.
            binding.etAnswerResponse.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (binding.inputLayout.error != null) {
                        binding.inputLayout.error = null
                    }

                    val question =
                        getItem(bindingAdapterPosition) as QuestionUI.PhoneNumberQuestion

                    // Same limit test as for text: a maxLength of 12 with a counted answer of 13
                    // gives -1, which is negative, so the limit message shows.
                    if (question.maxLength.isPositive()) {
                        val reached =
                            (question.maxLength - question.answer.length.asCount()).isNegative()

                        binding.inputLayout.isErrorEnabled = reached
                        binding.inputLayout.error = if (reached) {
                            binding.root.context.getString(R.string.char_limit_reached)
                        } else {
                            ""
                        }
                    }
                }
            })
            binding.etAnswerResponse.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@setOnTouchListener false
            }
            binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()

            binding.etAnswerResponse.setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.etAnswerResponse.clearFocus()
                        return true
                    } else if (event != null) {
                        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            binding.etAnswerResponse.clearFocus()
                            return true
                        }
                    }
                    return false
                }

            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class EmailQuestionViewHolder(val binding: FormQuestionEmailItemBinding) :
        BaseViewHolder(binding) {
        init {
            // Same watcher logic as the text holder, except the item is cast to EmailQuestion, so
            // only email items may be bound here.
            binding.etAnswerResponse.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (binding.inputLayout.error != null) {
                        binding.inputLayout.error = null
                    }

                    val question =
                        getItem(bindingAdapterPosition) as QuestionUI.EmailQuestion

                    if (question.maxLength.isPositive()) {
                        val reached =
                            (question.maxLength - question.answer.length.asCount()).isNegative()

                        binding.inputLayout.isErrorEnabled = reached
                        binding.inputLayout.error = if (reached) {
                            binding.root.context.getString(R.string.char_limit_reached)
                        } else {
                            ""
                        }
                    }
                }
            })
            binding.etAnswerResponse.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@setOnTouchListener false
            }
            binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()

            binding.etAnswerResponse.setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.etAnswerResponse.clearFocus()
                        return true
                    } else if (event != null) {
                        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            binding.etAnswerResponse.clearFocus()
                            return true
                        }
                    }
                    return false
                }

            })
        }
    }

    /**
     * The date, time and date-time holders add nothing to BaseViewHolder. Their pickers and click
     * handlers are built in bindHolder on every bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class DateTimeQuestionViewHolder(val binding: FormQuestionDateTimeItemBinding) :
        BaseViewHolder(binding) {
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class DateQuestionViewHolder(val binding: FormQuestionDateItemBinding) :
        BaseViewHolder(binding) {
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class TimeQuestionViewHolder(val binding: FormQuestionTimeItemBinding) :
        BaseViewHolder(binding) {
    }

    inner class SingleOptionViewHolder(val binding: FormQuestionSingleOptionItemBinding) :
        BaseViewHolder(binding) {

        /**
         * Flips expanded on the item object itself, then notifies with the new value as the
         * payload. onBindViewHolder routes that to the partial path, which only shows or hides
         * radioGroup. The full bind reads the same flag, so a later rebind keeps the state.
         */
        fun toggleExpanded(question: QuestionUI.SingleOptionQuestion) {
            question.expanded = !question.expanded
            notifyItemChanged(bindingAdapterPosition, question.expanded)
        }
    }

    inner class MultipleOptionViewHolder(val binding: FormQuestionMultipleOptionItemBinding) :
        BaseViewHolder(binding) {
        val options = mutableListOf<AnswerOption>()
    }

    inner class SingleSelectViewHolder(val binding: FormQuestionSingleSelectItemBinding) :
        BaseViewHolder(binding) {
    }

    inner class MultipleSelectViewHolder(val binding: FormQuestionMultipleSelectItemBinding) :
        BaseViewHolder(binding) {
    }

    inner class ScaleViewHolder(val binding: FormQuestionScaleOptionItemBinding) :
        BaseViewHolder(binding) {
        /**
         * Stores the slider value on the bound question, truncated to Int and skipped if question
         * is null. It then shows the value in the bubble and moves the bubble over the thumb.
         */
        fun updateThumb(value: Float) {
            binding.question?.value = value.toInt()
            binding.valueBubble.text = value.toInt().toString()

            // trackSidePadding goes through a dip-to-pixel conversion and is rounded to whole
            // pixels.
            val sidePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                binding.slider.trackSidePadding.toFloat(),
                binding.slider.resources.displayMetrics
            ).roundToInt()
            // The value's share of the range, mirrored in right-to-left layouts, times the track
            // width gives the thumb's x offset. For example, valueFrom 1, valueTo 5 and value 2
            // give 0.25 (0.75 in RTL). On a 200 px track that is 50 px, plus the side padding.
            val xPosition =
                ((value - binding.slider.valueFrom) / (binding.slider.valueTo - binding.slider.valueFrom)).let {
                    val isRtl =
                        ViewCompat.getLayoutDirection(binding.root) == ViewCompat.LAYOUT_DIRECTION_RTL
                    if (isRtl) {
                        1 - it
                    } else {
                        it
                    }
                }.times(binding.slider.trackWidth).toInt().plus(sidePadding)

            // Half the bubble's measured width is taken off so the bubble centres on the thumb,
            // and then a further 10 px. Before the bubble has been laid out its width is 0, so
            // only the 10 px shift applies.
            val bubbleWidth = binding.valueBubble.width / 2
            binding.valueBubble.x = (xPosition - bubbleWidth).toFloat().minus(10)


            // Each end label is hidden while the value sits exactly on that end, since the bubble
            // then shows the same number.
            binding.valueFrom.visibility =
                if (value == binding.slider.valueFrom) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.valueTo.visibility = if (value == binding.slider.valueTo) {
                View.GONE
            } else {
                View.VISIBLE
            }

        }
    }

    /**
     * The footer row has no counter and no bound data, and bindHolder has no branch for it.
     */
    inner class EmptyViewHolder(binding: FormEmptyItemBinding) : LifecycleViewHolder(binding) {
    }

    /**
     * After the base class has handled recycling, recycleHolder calls updateState on the holder's
     * lifecycle.
     */
    override fun onViewRecycled(holder: LifecycleViewHolder) {
        super.onViewRecycled(holder)
        recycleHolder(holder)
    }

    /**
     * Every attach sets resumePending and lowers the holder's registry to CREATED. Both are fields
     * of LifecycleViewHolder.
     */
    override fun onViewAttachedToWindow(holder: LifecycleViewHolder) {
        super.onViewAttachedToWindow(holder)
        attachHolder(holder)
    }

    override fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // Inflates the data-binding layout that matches viewType. Only the text-question binding
        // receives viewModel directly. The other rows reach it through bindHolder's sub-adapters
        // and required checks.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TEXT_QUESTION_ITEM_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionTextItemBinding>(
                    inflater, R.layout.form_question_text_item, parent, false
                )
                val viewHolder = TextQuestionViewHolder(binding)
                viewHolder.binding.viewModel = viewModel
                viewHolder
            }

            SINGLE_OPTION_ITEM_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionSingleOptionItemBinding>(
                    inflater, R.layout.form_question_single_option_item, parent, false
                )
                SingleOptionViewHolder(binding)
            }

            MULTIPLE_OPTION_ITEM_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionMultipleOptionItemBinding>(
                    inflater, R.layout.form_question_multiple_option_item, parent, false
                )
                MultipleOptionViewHolder(binding)
            }

            SINGLE_SELECT_ITEM_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionSingleSelectItemBinding>(
                    inflater, R.layout.form_question_single_select_item, parent, false
                )
                SingleSelectViewHolder(binding)
            }

            MULTIPLE_SELECT_ITEM_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionMultipleSelectItemBinding>(
                    inflater, R.layout.form_question_multiple_select_item, parent, false
                )
                MultipleSelectViewHolder(binding)
            }

            SCALE_OPTION_ITEM_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionScaleOptionItemBinding>(
                    inflater, R.layout.form_question_scale_option_item, parent, false
                )
                ScaleViewHolder(binding)
            }
            EMPTY_ITEM_TYPE -> {
                val binding = DataBindingUtil.inflate<FormEmptyItemBinding>(
                    inflater, R.layout.form_empty_item, parent, false
                )
                EmptyViewHolder(binding)
            }
            PHONE_QUESTION_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionPhoneItemBinding>(
                    inflater, R.layout.form_question_phone_item, parent, false
                )
                PhoneQuestionViewHolder(binding)
            }
            EMAIL_QUESTION_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionEmailItemBinding>(
                    inflater, R.layout.form_question_email_item, parent, false
                )
                EmailQuestionViewHolder(binding)
            }
            DATE_QUESTION_ITEM_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionDateItemBinding>(
                    inflater, R.layout.form_question_date_item, parent, false
                )
                DateQuestionViewHolder(binding)
            }
            TIME_QUESTION_ITEM_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionTimeItemBinding>(
                    inflater, R.layout.form_question_time_item, parent, false
                )
                TimeQuestionViewHolder(binding)
            }
            DATE_TIME_QUESTION_TYPE -> {
                val binding = DataBindingUtil.inflate<FormQuestionDateTimeItemBinding>(
                    inflater, R.layout.form_question_date_time_item, parent, false
                )
                DateTimeQuestionViewHolder(binding)
            }
            else -> {
                // Any code not listed above falls back to the single select layout and holder.
                val binding = DataBindingUtil.inflate<FormQuestionSingleSelectItemBinding>(
                    inflater, R.layout.form_question_single_select_item, parent, false
                )
                SingleSelectViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // The no-payload overload goes to the same bindHolder that the payload overload uses when
        // its list is empty.
        bindHolder(holder, position)
    }

    private fun recycleHolder(holder: LifecycleViewHolder) {
        holder.updateState()
    }

    private fun attachHolder(holder: LifecycleViewHolder) {
        holder.resumePending = true
        holder.registry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Dispatches on the holder's class and casts the item at position to the matching QuestionUI
     * subtype. Each branch updates the counter, hands the question to the binding and wires the
     * row's controls. It then sets or clears the required-field error when requiredQuestions holds
     * a value; when that value is null, the error view keeps whatever it showed before.
     */
    private fun bindHolder(holder: LifecycleViewHolder, position: Int) {

        when (holder) {
            is TextQuestionViewHolder -> {
                val question = getItem(position) as QuestionUI.TextQuestion
                with(holder) {
                    bindCounter()
                    binding.question = question
                    question.let {
                        // The length filter is set when there is a limit and cleared when there
                        // is none, so a reused field never keeps an earlier question's limit.
                        if (question.maxLength.isPositive()) {
                            binding.etAnswerResponse.filters =
                                arrayOf(InputFilter.LengthFilter(it.maxLength))
                        } else {
                            binding.etAnswerResponse.filters = arrayOf()
                        }
                    }

                    // The lookup builds a RequiredQuestion from this question and the current
                    // bindingAdapterPosition and asks the set whether it contains it. Whether that
                    // matches depends on how RequiredQuestion compares its two fields.
                    viewModel.requiredQuestions.value?.let { state ->
                        if (state.contains(
                                FormV2DetailsViewModel.RequiredQuestion(
                                    question,
                                    bindingAdapterPosition
                                )
                            )
                        ) {
                            binding.inputLayout.error =
                                binding.root.context.getString(R.string.field_required_label)
                        } else {
                            binding.inputLayout.error = null
                        }
                    }
                }
            }
            is PhoneQuestionViewHolder -> {
                val question = getItem(position) as QuestionUI.PhoneNumberQuestion
                with(holder) {
                    bindCounter()
                    binding.question = question
                    question.let {
                        if (question.maxLength.isPositive()) {
                            binding.etAnswerResponse.filters =
                                arrayOf(InputFilter.LengthFilter(it.maxLength))
                        }
                    }

                    // For phone rows the set only has to be non-null. The error then follows
                    // question.isInvalid(), not membership in the set.
                    viewModel.requiredQuestions.value?.let {
                        if (question.isInvalid()) {
                            binding.inputLayout.error =
                                binding.root.context.getString(R.string.field_required_label)
                        } else {
                            binding.inputLayout.error = null
                        }
                    }
                }
            }
            is EmailQuestionViewHolder -> {
                val question = getItem(position) as QuestionUI.EmailQuestion
                with(holder) {
                    bindCounter()
                    binding.question = question
                    question.let {
                        if (question.maxLength.isPositive()) {
                            binding.etAnswerResponse.filters =
                                arrayOf(InputFilter.LengthFilter(it.maxLength))
                        }
                    }

                    viewModel.requiredQuestions.value?.let { state ->
                        if (state.contains(
                                FormV2DetailsViewModel.RequiredQuestion(
                                    question,
                                    bindingAdapterPosition
                                )
                            )
                        ) {
                            binding.inputLayout.error =
                                binding.root.context.getString(R.string.field_required_label)
                        } else {
                            binding.inputLayout.error = null
                        }
                    }
                }
            }
            is DateTimeQuestionViewHolder -> {
                // A new date picker and a new time picker are built on every bind. Each has a
                // positive-button listener holding this holder, and each is opened from its field
                // by a click listener that replaces the previous one.
                val question = getItem(position) as QuestionUI.DateTimeQuestion
                with(holder.binding) {
                    holder.bindCounter()
                    this.question = question

                    val datePicker =
                        MaterialDatePicker.Builder.datePicker().setTitleText(root.context.getString(
                            R.string.date_picker_title)).build()
                    datePicker.addOnPositiveButtonClickListener(SecondDateSelectionListener(holder))

                    dateInput.setOnClickListener(
                        ClickHandler(
                            0,
                            datePicker,
                            holder
                        )
                    )


                    val timePicker = MaterialTimePicker.Builder()
                        .setTitleText(root.context.getString(R.string.time_picker_title)).build()
                    timePicker.addOnPositiveButtonClickListener(
                        TimePickerClickListener(
                            timePicker,
                            holder,
                            0
                        )
                    )

                    timeInput.setOnClickListener(
                        DialogClickListener(
                            0,
                            timePicker,
                            holder
                        )
                    )

                    viewModel.requiredQuestions.value?.let { state ->
                        if (state.contains(
                                FormV2DetailsViewModel.RequiredQuestion(
                                    question,
                                    holder.bindingAdapterPosition
                                )
                            )
                        ) {
                            // When the question is required, each field gets the error only if it
                            // is empty, and a filled field keeps its current error. Both errors
                            // are cleared only when the question is not in the set.
                            if (dateInput.text.isNullOrEmpty()) {
                                dateLayout.error =
                                    root.context.getString(R.string.field_required_label)
                            }
                            if (timeInput.text.isNullOrEmpty()) {
                                timeLayout.error =
                                    root.context.getString(R.string.field_required_label)
                            }
                        } else {
                            dateLayout.error = null
                            timeLayout.error = null
                        }
                    }
                }
            }
            is TimeQuestionViewHolder -> {
                // Works like the date-time branch, but with a single answer field and only a time
                // picker.
                val question = getItem(position) as QuestionUI.DateTimeQuestion
                with(holder.binding) {
                    holder.bindCounter()
                    this.question = question
                    val timePicker = MaterialTimePicker.Builder()
                        .setTitleText(root.context.getString(R.string.time_picker_title)).build()
                    timePicker.addOnPositiveButtonClickListener(
                        TimePickerClickListener(
                            timePicker,
                            holder,
                            1
                        )
                    )

                    answerInput.setOnClickListener(
                        DialogClickListener(
                            1,
                            timePicker,
                            holder
                        )
                    )

                    viewModel.requiredQuestions.value?.let { state ->
                        if (state.contains(
                                FormV2DetailsViewModel.RequiredQuestion(
                                    question,
                                    holder.bindingAdapterPosition
                                )
                            )
                        ) {
                            if (answerInput.text.isNullOrEmpty()) {
                                inputLayout.error =
                                    root.context.getString(R.string.field_required_label)
                            }
                        } else {
                            inputLayout.error = null
                        }
                    }
                }
            }
            is DateQuestionViewHolder -> {
                // The picker's positive button uses FirstDateSelectionListener, and the field
                // opens it through DatePickerClickListener, both given this holder. The date-time
                // row uses SecondDateSelectionListener and ClickHandler instead.
                val question = getItem(position) as QuestionUI.DateTimeQuestion
                with(holder) {
                    binding.let {
                        holder.bindCounter()
                        it.question = question

                        val datePicker =
                            MaterialDatePicker.Builder.datePicker().setTitleText(it.root.context.getString(
                                R.string.date_picker_title)).build()
                        datePicker.addOnPositiveButtonClickListener(FirstDateSelectionListener(
                            this
                        ))

                        it.answerInput.setOnClickListener(
                            DatePickerClickListener(
                                1,
                                datePicker,
                                this
                            )
                        )


                        viewModel.requiredQuestions.value?.let { state ->
                            if (state.contains(
                                    FormV2DetailsViewModel.RequiredQuestion(
                                        question,
                                        bindingAdapterPosition
                                    )
                                )
                            ) {
                                if (binding.answerInput.text.isNullOrEmpty()) {
                                    binding.inputLayout.error =
                                        binding.root.context.getString(R.string.field_required_label)
                                }
                            } else {
                                binding.inputLayout.error = null
                            }
                        }
                    }
                }
            }
            is SingleSelectViewHolder -> {
                // In single select rows, a missing answer shows errorView rather than an input
                // layout error.
                val question = getItem(position) as QuestionUI.SingleSelectionQuestion
                holder.bindCounter()
                with(holder.binding) {
                    this.question = question

                    viewModel.requiredQuestions.value?.let {
                        if (it.contains(
                                FormV2DetailsViewModel.RequiredQuestion(
                                    question,
                                    holder.bindingAdapterPosition
                                )
                            )
                        ) {
                            errorView.visibility = View.VISIBLE
                        } else {
                            errorView.visibility = View.GONE
                        }
                    }
                    // The radio group checks the view whose id equals selectedId, which lines up
                    // with the row ids set below; with no selection the check is cleared. This
                    // runs before the rows are rebuilt. On a holder switching to a new question it
                    // therefore acts on the old rows, and the new rows take their checked state
                    // from option.isSelected.
                    question.selectedId()?.let {
                        optionsGroup.check(it)
                    } ?: let {
                        optionsGroup.clearCheck()
                    }
                    // Option views are inflated again when the holder shows a different question,
                    // so a reused holder gets this question's options, listeners and choice.
                    if (optionsGroup.tag != question.questionId) {
                        optionsGroup.removeAllViews()
                        // The tag records which questionId the rows were built for, so plain
                        // rebinds of the same question skip inflation.
                        optionsGroup.tag = question.questionId
                        question.options.forEach { option ->
                            val inflater = LayoutInflater.from(optionsGroup.context)
                            val binding = DataBindingUtil.inflate<SingleSelectionItemBinding>(
                                inflater,
                                R.layout.single_selection_item, optionsGroup, false
                            )
                            // Each option row takes its option's id, the id that the radio group
                            // checks on rebind, so the choice stays checked.
                            binding.root.id = option.id
                            binding.option = option
                            binding.optionButton.text = option.label
                            binding.optionButton.isChecked = option.isSelected
                            // Each button's listener carries the holder, question and option, and
                            // is created only when the rows are inflated, not on each bind.
                            binding.optionButton.setOnClickListener(
                                OptionClickListener(
                                    holder,
                                    question,
                                    option
                                )
                            )
                            optionsGroup.addView(binding.root)
                        }
                    }
                }
            }
            is SingleOptionViewHolder -> {
                val question = getItem(position) as QuestionUI.SingleOptionQuestion
                holder.bindCounter()
                with(holder.binding) {
                    this.question = question

                    // selectedText opens through ActionClickListener and the end icon through
                    // ClickListener. The text shown is the label of the first selected option, or
                    // null when nothing is selected.
                    selectedText.setOnClickListener(ActionClickListener(holder, question, 1))
                    inputLayout.setEndIconOnClickListener(ClickListener(holder, question))
                    selectedText.text = question.options.firstOrNull {
                        it.isSelected
                    }?.label
                    // Like the single select group, the radio rows are built again when the holder
                    // shows a different question.
                    if (radioGroup.tag != question.questionId) {
                        radioGroup.removeAllViews()
                        radioGroup.tag = question.questionId
                        question.options.forEach { option ->
                            val inflater = LayoutInflater.from(radioGroup.context)
                            val binding = DataBindingUtil.inflate<SingleOptionListItemBinding>(
                                inflater,
                                R.layout.single_option_list_item, radioGroup, false
                            )
                            // Rows take freshly generated ids, not option ids, so whether a row
                            // shows as checked comes only from each button's isChecked, set from
                            // option.isSelected.
                            binding.root.id = View.generateViewId()
                            binding.option = option
                            binding.optionButton.text = option.label
                            binding.optionButton.isChecked = option.isSelected
                            binding.optionButton.setOnClickListener(
                                RadioClickListener(
                                    question,
                                    option,
                                    holder
                                )
                            )
                            radioGroup.addView(binding.root)
                        }
                    }
                    // A full bind sets visibility from expanded, and toggles between binds arrive
                    // through the Boolean payload path.
                    radioGroup.visibility = if (question.expanded) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    viewModel.requiredQuestions.value?.let {
                        if (it.contains(
                                FormV2DetailsViewModel.RequiredQuestion(
                                    question,
                                    holder.bindingAdapterPosition
                                )
                            )
                        ) {
                            inputLayout.error =
                                root.context.getString(R.string.field_required_label)
                        } else {
                            inputLayout.error = null
                        }
                    }
                }
            }
            is MultipleSelectViewHolder -> {
                val question = getItem(position) as QuestionUI.MultipleSelectionQuestion
                holder.bindCounter()
                with(holder.binding) {
                    this.question = question

                    // A new QuestionOptionsAdapter is built on each bind, given a HideErrorLambda
                    // that holds this holder, and the question's options are submitted to it.
                    optionsList.adapter = QuestionOptionsAdapter(
                        3,
                        question,
                        viewModel,
                        HideErrorLambda(holder)
                    ).also { it.submitList(question.options) }

                    viewModel.requiredQuestions.value?.let {
                        if (it.contains(
                                FormV2DetailsViewModel.RequiredQuestion(
                                    question,
                                    holder.bindingAdapterPosition
                                )
                            )
                        ) {
                            errorView.visibility = View.VISIBLE
                        } else {
                            errorView.visibility = View.GONE
                        }
                    }
                }
            }
            is MultipleOptionViewHolder -> {
                val question = getItem(position) as QuestionUI.MultipleOptionQuestion
                holder.bindCounter()
                with(holder.binding) {
                    this.question = question
                    // selectedText and the end icon get listener objects built with this holder.
                    // The options list gets a fresh adapter on each bind, with an
                    // OptionSelectLambda holding the holder.
                    selectedText.setOnClickListener(ViewClickListener(4, holder))
                    inputLayout.setEndIconOnClickListener(
                        DispatchClickListener(
                            4,
                            holder
                        )
                    )
                    optionsList.adapter = QuestionOptionsAdapter(
                        1,
                        question,
                        viewModel,
                        OptionSelectLambda(holder)
                    ).also { it.submitList(question.options) }

                    viewModel.requiredQuestions.value?.let {
                        if (it.contains(
                                FormV2DetailsViewModel.RequiredQuestion(
                                    question,
                                    holder.bindingAdapterPosition
                                )
                            )
                        ) {
                            inputLayout.error =
                                root.context.getString(R.string.field_required_label)
                        } else {
                            inputLayout.error = null
                        }
                    }
                }
            }
            is ScaleViewHolder -> {
                val question = getItem(position) as QuestionUI.ScaleQuestion
                holder.bindCounter()
                with(holder.binding) {

                    // Slider settings and listeners are applied on every bind; the earlier
                    // bind's listeners are removed first, so only this question's set runs.
                    slider.thumbStrokeColor =
                        root.context.getColorStateList(R.color.captionGray)
                    startLabel.text = question.minLabel
                    endLabel.text = question.maxLabel
                    this.question = question
                    valueTo.text = question.max.toString()
                    // The value bubble starts each bind invisible.
                    valueBubble.visibility = View.INVISIBLE
                    with(slider) {
                        // valueFrom is the first option's label parsed as a float. The question
                        // therefore needs at least one option with a numeric label; an empty list
                        // or a non-numeric label throws.
                        valueFrom = question.options[0].label.toFloat()
                        valueTo = question.max.toFloat()
                        // A step of 1 keeps slider values whole, which matches the Int that
                        // updateThumb stores.
                        stepSize = 1f
                        (tag as? View.OnLayoutChangeListener)?.let { removeOnLayoutChangeListener(it) }
                        clearOnChangeListeners()
                        clearOnSliderTouchListeners()
                        // A touched question shows its picked value; otherwise the start value is
                        // half the maximum rounded to a whole number (a max of 5 gives 2.5, which
                        // rounds to 3), and no lower than the lower bound.
                        value = if (question.touched) question.value.toFloat()
                        else question.max.div(2f).roundToInt().toFloat().coerceAtLeast(valueFrom)
                        // The layout listener is kept in the slider's tag, the only place this
                        // code holds it, so the next bind can find and remove it.
                        tag = LayoutChangeListener(holder, question).also { addOnLayoutChangeListener(it) }
                        // Value changes and touches go to SliderValueListener and
                        // SliderTouchListener, each holding this holder and this question.
                        addOnChangeListener(SliderValueListener(holder, question))
                        addOnSliderTouchListener(SliderTouchListener(holder, question))
                    }

                    // A missing scale answer shows errorText and gives the container an error
                    // border; otherwise both are cleared.
                    viewModel.requiredQuestions.value?.let { state ->
                        if (state.contains(
                                FormV2DetailsViewModel.RequiredQuestion(
                                    question,
                                    holder.bindingAdapterPosition
                                )
                            )
                        ) {
                            errorText.visibility = View.VISIBLE
                            container.background =
                                root.context.getDrawable(R.drawable.question_error_border)
                        } else {
                            errorText.visibility = View.GONE
                            container.background = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared base of every question holder. Each layout it wraps must contain a view with the id
     * questionsCounter. The lookup happens once, when the holder is built, and bindCounter writes
     * to that view without a null check.
     */
    abstract inner class BaseViewHolder(
        binding: ViewDataBinding
    ) : LifecycleViewHolder(binding) {
        val counterView = binding.root.findViewById<AppCompatTextView>(R.id.questionsCounter)

        init {
            binding.root.findViewById<View>(R.id.content)
        }

        // Shows "n of total", leaving out the trailing empty item
        fun bindCounter() {
            val counterText =
                itemView.resources.getString(R.string.question_counter)
            // Position and count are read at bind time. Position 0 in a list of 4 questions plus
            // the footer (itemCount 5) gives 1 and 4. The format string must take two integers in
            // that order.
            counterView.text = String.format(
                counterText,
                bindingAdapterPosition.inc(),
                itemCount.dec()
            )
        }

    }
}
