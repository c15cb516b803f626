/*
 * Lists graded questions in two row layouts. getItemViewType picks a layout id from the item's
 * subtype, and onCreateViewHolder inflates the matching binding from that id. onBindViewHolder
 * then casts the holder back by the item's subtype, so all three must agree on which subtype goes
 * with which layout. Lists given to submitList are diffed first by question id, then by equals.
 */
package com.branelor.rooms.assessments.graded_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.assessment.QuestionResultUI
import com.branelor.clevelansc.R
import gradedbinding.ChoiceQuestionResultListItemBinding
import gradedbinding.TextQuestionResultListItemBinding

/**
 * The graded questions of an assessment: text answers and choice answers, each with its points
 * and the teacher's feedback.
 */
class GradedResultsAdapter : ListAdapter<QuestionResultUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class TextViewHolder(val binding: TextQuestionResultListItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ChoiceViewHolder(val binding: ChoiceQuestionResultListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The layout resource id serves as the view type. Every item that is not a choice result gets
     * the text layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is QuestionResultUI.ChoiceQuestionResultUI) R.layout.choice_question_result_list_item
        else R.layout.text_question_result_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.choice_question_result_list_item) {
            ChoiceViewHolder(ChoiceQuestionResultListItemBinding.inflate(inflater, parent, false))
        } else {
            TextViewHolder(TextQuestionResultListItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shared by both branches: pointsGiven 3 and maxPoints 5 show as 3/5.
        val points = { item: QuestionResultUI -> "${item.pointsGiven}/${item.maxPoints}" }
        when (val item = getItem(position)) {
            is QuestionResultUI.TextQuestionResultUI -> with((holder as TextViewHolder).binding) {
                setItem(item)
                titleText.text = item.title
                pointsText.text = points(item)
                answerText.text = item.answerText
                feedbackText.text = item.feedback
            }
            is QuestionResultUI.ChoiceQuestionResultUI -> with((holder as ChoiceViewHolder).binding) {
                setItem(item)
                titleText.text = item.title
                pointsText.text = points(item)
                // Choices are shown by title with the default comma separator, so Red and Blue
                // become "Red, Blue". An empty selection gives an empty line.
                answerText.text = item.selectedChoices.joinToString { it.title }
                feedbackText.text = item.feedback
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionResultUI>() {
            // A matching question id marks the same row, so changed points or feedback rebind that
            // row in place.
            override fun areItemsTheSame(oldItem: QuestionResultUI, newItem: QuestionResultUI) =
                oldItem.questionId == newItem.questionId

            override fun areContentsTheSame(oldItem: QuestionResultUI, newItem: QuestionResultUI) =
                oldItem == newItem
        }
    }
}
