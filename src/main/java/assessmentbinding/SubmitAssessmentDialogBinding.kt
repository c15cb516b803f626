/*
 * Binding for the submit-assessment dialog that gives code its message text and its submit and
 * cancel buttons; it binds no data itself, so callers set the message and the click handlers.
 */
package assessmentbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of submit_assessment_dialog (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class SubmitAssessmentDialogBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Each view is found once, when the binding is built, in the root passed to the constructor.
     */
    @JvmField
    val messageText: TextView = root.findViewById(R.id.message_text)

    @JvmField
    val submitButton: MaterialButton = root.findViewById(R.id.submit_button)

    @JvmField
    val cancelButton: MaterialButton = root.findViewById(R.id.cancel_button)


    /**
     * No variables and 0 observed fields, so these overrides do nothing and report nothing pending
     * or handled.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubmitAssessmentDialogBinding {
            // Inflating against parent without attaching gives the root parent's layout params; it
            // is added by hand only when attachToParent is true and parent is non-null.
            val binding = SubmitAssessmentDialogBinding(inflater.inflate(R.layout.submit_assessment_dialog, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        /**
         * Same as inflate(inflater, null, false): the view has no parent, so its layout_
         * attributes give no layout params until it is added somewhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SubmitAssessmentDialogBinding = inflate(inflater, null, false)

        /**
         * Wraps a dialog view that is already inflated and looks up its three views there.
         */
        @JvmStatic
        fun bind(view: View): SubmitAssessmentDialogBinding = SubmitAssessmentDialogBinding(view, null)
    }
}
