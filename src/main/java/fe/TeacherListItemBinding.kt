/*
 * Binds one teacher row of teacher_list_item. The constructor looks up the name TextView in the
 * given root once. Setting a teacher writes its full name into that view at once. The view model
 * is only stored. The inflate overloads build the row without attaching it and then add it to the
 * parent only on request, while bind wraps a row view that already exists.
 */
package fe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import android.widget.TextView
import app.classinfo2.TeacherUI
import com.branelor.clevelansc.R

/**
 * Binding of teacher_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class TeacherListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {


    @JvmField
    val teacherName: TextView = root.findViewById(R.id.teacher_name)

    @JvmField
    var teacher: Any? = null

    // Setting the teacher rebinds the row.
    fun setTeacher(teacher: Any?) {
        this.teacher = teacher
        // The rebind runs here and now rather than being scheduled, so the text changes during
        // this call and the call belongs on the main thread.
        executeBindings()
    }

    @JvmField
    var viewModel: Any? = null

    fun setViewModel(viewModel: Any?) {
        // Stored only: nothing is rebound and executeBindings does not read it.
        this.viewModel = viewModel
    }


    override fun executeBindings() {
        // Only a TeacherUI value fills the view. For example, firstName "X" and lastName "Y" give
        // "X Y". Null or any other type yields null, which leaves the view empty.
        teacherName.text = (teacher as? TeacherUI)?.let { "${it.firstName} ${it.lastName}" }
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TeacherListItemBinding {
            // The row is inflated with attachToParent false so that the binding wraps the row's
            // own root; the parent only supplies layout params here.
            val binding = TeacherListItemBinding(inflater.inflate(R.layout.teacher_list_item, parent, false), null)
            // A null parent adds nothing even when attaching is asked for.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): TeacherListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): TeacherListItemBinding = TeacherListItemBinding(view, null)
    }
}
