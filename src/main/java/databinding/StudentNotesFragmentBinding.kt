/*
 * Holds the notes list, progress bar and empty-state view of the student notes screen, found by id
 * in the given root. No binding pass writes to them, so the caller sets the list's adapter and
 * which view is visible. inflate creates the view unattached and adds it to the parent only when
 * asked and a parent is given. bind wraps a view that already exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R

/**
 * Binding of student_notes_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class StudentNotesFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Each field is looked up once in the constructor and keeps that view for the binding's life.
     */
    @JvmField
    val notesList: RecyclerView = root.findViewById(R.id.notes_list)

    @JvmField
    val progress: ProgressBar = root.findViewById(R.id.progress)

    @JvmField
    val emptyState: View = root.findViewById(R.id.empty_state)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StudentNotesFragmentBinding {
            // Inflated with the parent's layout params but not attached. The next line attaches it
            // only when asked, and a null parent skips it.
            val binding = StudentNotesFragmentBinding(inflater.inflate(R.layout.student_notes_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): StudentNotesFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): StudentNotesFragmentBinding = StudentNotesFragmentBinding(view, null)
    }
}
