/*
 * Holds a text question result row's title, points, answer and feedback views, each looked up once
 * by id at construction, with the row's item as a plain field. Rows come from inflate, which
 * builds them from the layout, or from bind, which wraps an inflated view; no binding component is
 * passed.
 */
package gradedbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.assessment.QuestionResultUI.TextQuestionResultUI
import com.branelor.clevelansc.R

/**
 * Binding of text_question_result_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class TextQuestionResultListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val titleText: TextView = root.findViewById(R.id.title_text)

    @JvmField
    val pointsText: TextView = root.findViewById(R.id.points_text)

    @JvmField
    val answerText: TextView = root.findViewById(R.id.answer_text)

    @JvmField
    val feedbackText: TextView = root.findViewById(R.id.feedback_text)

    /**
     * JvmField exposes item to Java directly, and setItem writes the same field.
     */
    @JvmField
    var item: TextQuestionResultUI? = null

    fun setItem(item: TextQuestionResultUI?) {
        this.item = item
    }


    /**
     * Empty, so setting item changes no view; the caller writes the four text views itself.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TextQuestionResultListItemBinding {
            // The root is inflated unattached. It joins parent only when attachToParent is true
            // and parent is not null.
            val binding = TextQuestionResultListItemBinding(inflater.inflate(R.layout.text_question_result_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): TextQuestionResultListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): TextQuestionResultListItemBinding = TextQuestionResultListItemBinding(view, null)
    }
}
