/*
 * A collapsible card in which the user types a question and sends it. The constructor inflates the
 * layout into the card, pushes the starting collapsed state to the binding, and wires the header,
 * expand and action clicks to listener objects that receive this view. Sending goes through the
 * companion's onSendClicked, which passes the text to the listener given to
 * setOnSendMessageClickListener, empties the field and flips the expanded state. toggleExpanded
 * keeps isExpanded, the binding flag and the arrow icon in step.
 */
package com.branelor.core_ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.attachments.MultiActionClickListener
import app.tallera.internal.ViewClickListener
import com.branelor.clevelansc.R
import com.google.android.material.card.MaterialCardView
import app.observers.SchoolMenuClickListener
import questionbinding.HaveQuestionViewBinding
import utils.BooleanUtils

class HaveQuestionView : MaterialCardView {

    val binding: HaveQuestionViewBinding
    /**
     * lateinit, so onSendClicked throws UninitializedPropertyAccessException if no listener has
     * been set.
     */
    private lateinit var onSendMessageOnClickListener: OnSendMessageClickListener
    /**
     * Mirrors the binding's expanded flag. toggleExpanded changes both together; setting the
     * binding alone would leave this field, the arrow and the next toggle out of step.
     */
    private var isExpanded: Boolean = false

    fun setOnSendMessageClickListener(onSendMessageClickListener: OnSendMessageClickListener) {
        this.onSendMessageOnClickListener = onSendMessageClickListener
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(
        context,
        attrs,
        R.attr.materialCardViewStyle
    ) {
        // attachToRoot is true, so the inflated layout becomes a child of this card.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.have_question_view,
            this,
            true
        )
        // Pushes the initial false, so the layout starts collapsed.
        binding.setIsExpanded(isExpanded)
        binding.initHeader()
        binding.initContent()

        binding.expandButton.setOnClickListener(SchoolMenuClickListener(2, this))
        binding.headerView.setOnClickListener(ViewClickListener(4, this))
        binding.actionButton.setOnClickListener(MultiActionClickListener(1, this))

        val editText = binding.etQuestionText
        editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {

                }

                // Recolours the counter after every edit: a length from 0 to 500 keeps it black
                // and 501 or more turns it red. For example, 500 characters stay black and 501
                // turn red, and typing is never blocked. A null Editable falls back to orZero's
                // result.
                override fun afterTextChanged(s: Editable?) {
                    if (BooleanUtils.orZero(s?.length) in 0..500) {
                        binding.characterCount.setTextColor(
                            resources.getColor(
                                android.R.color.black,
                                null
                            )
                        )
                    } else {
                        binding.characterCount.setTextColor(
                            resources.getColor(
                                R.color.primaryRed,
                                null
                            )
                        )
                    }
                }

            }
        )
    }

    /** Empties the question field, after a question was sent. */
    fun clear() {
        binding.etQuestionText.setText("")
    }

    private fun getQuestionText(): String {
        return binding.etQuestionText.text.toString()
    }

    /**
     * Flips the state and updates the arrow icon and its content description, which switches
     * between the expand_content and collapse_content strings.
     */
    fun toggleExpanded() {
        if (isExpanded) {
            binding.setIsExpanded(false)
            isExpanded = false
            binding.expandButton.setBackgroundResource(R.drawable.ic_dropdown_arrow_black)
            binding.expandButton.contentDescription = context.getString(
                R.string.expand_content
            )
        } else {
            binding.setIsExpanded(true)
            isExpanded = true
            binding.expandButton.setBackgroundResource(R.drawable.ic_dropdown_black_expanded)
            binding.expandButton.contentDescription = context.getString(
                R.string.collapse_content
            )
        }
    }

    /**
     * An empty name falls back to the generic hint, so the teacher hint is never formatted with a
     * blank name.
     */
    fun setTeacherHint(teacherFullName: String) {
        if (teacherFullName.isNotEmpty()) {
            binding.etQuestionText.hint = resources.getString(
                R.string.send_message_hint_teacher,
                teacherFullName
            )
        } else {
            binding.etQuestionText.hint = resources.getString(
                R.string.send_message_hint_generic
            )
        }
    }

    /**
     * The listener receives the field text exactly as typed, without trimming.
     */
    interface OnSendMessageClickListener {
        fun onSendMessage(message: String)
    }

    companion object {
        /**
         * The text is read before the field is emptied; reading it afterwards would pass an empty
         * string to the listener.
         */
        fun onSendClicked(
            view: HaveQuestionView,
        ) {
            // The length is not checked here: the binding enables the button only for a question
            // that is not empty, and over 500 characters is sent too.
            view.onSendMessageOnClickListener.onSendMessage(view.getQuestionText())
            view.binding.etQuestionText.text?.clear()
            view.toggleExpanded()
        }
    }
}
