package assessmentbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of submit_question_header (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class SubmitQuestionHeaderBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {


    @JvmField
    var item: Any? = null

    fun setItem(item: Any?) {
        this.item = item
    }

    @JvmField
    var state: Any? = null

    fun setState(state: Any?) {
        this.state = state
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubmitQuestionHeaderBinding {
            val binding = SubmitQuestionHeaderBinding(inflater.inflate(R.layout.submit_question_header, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): SubmitQuestionHeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): SubmitQuestionHeaderBinding = SubmitQuestionHeaderBinding(view, null)
    }
}
