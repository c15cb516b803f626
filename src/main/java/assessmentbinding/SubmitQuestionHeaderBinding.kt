/*
 * Binding for a question's header row on the submit screen. setItem fills the title, description
 * and points from a QuestionUI, and setState only stores its value. The three text views are found
 * once, in the root the binding is built from, and the overrides do no data binding, so setItem is
 * the only place the views get written.
 */
package assessmentbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.questions.ui.QuestionUI
import com.branelor.clevelansc.R
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of submit_question_header (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class SubmitQuestionHeaderBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {


    /**
     * Found once, at construction, in the given root, like the two fields below.
     */
    @JvmField
    val questionTitle: MaterialTextView = root.findViewById(R.id.question_title)

    @JvmField
    val questionDescription: MaterialTextView = root.findViewById(R.id.question_description)

    @JvmField
    val questionPoints: MaterialTextView = root.findViewById(R.id.question_points)

    /**
     * Holds whatever was last passed to setItem, even a value that is not a QuestionUI; assigning
     * this field directly leaves the views unchanged.
     */
    @JvmField
    var item: Any? = null

    // Shows the question's position and title, its description and its points.
    fun setItem(item: Any?) {
        this.item = item
        // A null value or one of any other type is stored and then stops here, so the views keep
        // what they showed before.
        val question = item as? QuestionUI ?: return
        // With position "3" and title "Cells", the row shows "3. Cells"; an empty position shows
        // only the title.
        questionTitle.text = if (question.position.isEmpty()) question.title else "${question.position}. ${question.title}"
        questionDescription.text = question.description
        // An empty description is hidden, so the row has no blank line where it would be.
        questionDescription.visibility = if (question.description.isEmpty()) View.GONE else View.VISIBLE
        // Points text is shown exactly as the QuestionUI gives it.
        questionPoints.text = question.points
    }

    /**
     * Stored only; nothing in this binding reads it.
     */
    @JvmField
    var state: Any? = null

    fun setState(state: Any?) {
        this.state = state
    }


    /**
     * No variables are handled and 0 fields are observed, so these overrides are no-ops; the views
     * change only through setItem.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubmitQuestionHeaderBinding {
            // Inflating against parent without attaching gives the root parent's layout params; it
            // is added by hand only when attachToParent is true and parent is non-null.
            val binding = SubmitQuestionHeaderBinding(inflater.inflate(R.layout.submit_question_header, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        /**
         * Same as inflate(inflater, null, false), which builds the header with no parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SubmitQuestionHeaderBinding = inflate(inflater, null, false)

        /**
         * Wraps a header view that is already inflated and finds its three text views in it.
         */
        @JvmStatic
        fun bind(view: View): SubmitQuestionHeaderBinding = SubmitQuestionHeaderBinding(view, null)
    }
}
