/*
 * Wraps the report message screen's views, each found by id when the binding is built. Extra
 * read-only names point at the same text field and send button objects. Code using either name
 * therefore acts on one view. No data is bound, so the screen's code reads and writes these views
 * directly.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * Binding of fragment_report_message (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class ReportMessageBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * All stored lookups, including charCounter further down, run at construction. The non-null
     * types make any missing id throw then.
     */
    @JvmField
    val tvReason: TextView = root.findViewById(R.id.tv_reason)

    @JvmField
    val rgReportMessages: RadioGroup = root.findViewById(R.id.rg_report_messages)

    @JvmField
    val etReport: TextInputEditText = root.findViewById(R.id.et_report)

    @JvmField
    val btnSendReport: MaterialButton = root.findViewById(R.id.btn_send_report)

    @JvmField
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)

    // The name the report action uses for the reason text field.
    val reasonInput: TextInputEditText get() = etReport

    // The names the report screen's observers use for the send button.
    val submitButton: MaterialButton get() = btnSendReport
    /**
     * These are computed getters, not stored copies. Each read returns the current btnSendReport,
     * so submitButton and reportButton are always the same object as btnSendReport.
     */
    val reportButton: MaterialButton get() = btnSendReport

    @JvmField
    val charCounter: TextView = root.findViewById(R.id.char_counter)


    /**
     * Nothing is bound from data here. This and the overrides below report no pending work and
     * reject every variable.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReportMessageBinding {
            // Inflates unattached to get the parent's layout params, then attaches only when asked
            // and a parent exists.
            val binding = ReportMessageBinding(inflater.inflate(R.layout.fragment_report_message, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReportMessageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ReportMessageBinding = ReportMessageBinding(view, null)
    }
}
