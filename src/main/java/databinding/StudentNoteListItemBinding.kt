/*
 * Holds the views of one student note row and writes the note's body into bodyText. Setting noteUI
 * runs executeBindings at once, with no scheduled pass. Any value that is not a PbisNoteUI, null
 * included, clears the body text. The collapsed and expanded views are only exposed, and the
 * caller handles showing and hiding them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.state.PbisNoteUI
import com.branelor.clevelansc.R

/**
 * Binding of student_note_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class StudentNoteListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val bodyText: TextView = root.findViewById(R.id.body_text)

    @JvmField
    val collapsedView: View = root.findViewById(R.id.collapsed_view)

    @JvmField
    val expandedView: View = root.findViewById(R.id.expanded_view)

    // The row's note; setting it rebinds the row.
    var noteUI: Any? = null
        set(value) {
            field = value
            // The body is written at once, on the calling thread, rather than on a later frame.
            executeBindings()
        }

    override fun executeBindings() {
        // The safe cast yields null for any other type, and a null text leaves the view empty.
        bodyText.text = (noteUI as? PbisNoteUI)?.body
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StudentNoteListItemBinding {
            val binding = StudentNoteListItemBinding(inflater.inflate(R.layout.student_note_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): StudentNoteListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): StudentNoteListItemBinding = StudentNoteListItemBinding(view, null)
    }
}
