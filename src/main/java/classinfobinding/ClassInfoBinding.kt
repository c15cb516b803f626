/*
 * Holds the views of the class info layout and draws the selected class of a ClassInfoViewModel
 * into them. setViewModel stores the model and calls invalidateAll, which marks the binding dirty
 * and asks for a rebind. The rebind runs executeBindings, which registers currentClass as observed
 * field 0. Each new value of that LiveData then comes back through onFieldChange, which marks the
 * binding dirty again and triggers the next rebind.
 */
package classinfobinding

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.classinfo.ClassInfoViewModel
import com.branelor.clevelansc.R

/**
 * Binding of class_info_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class ClassInfoBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    val className: TextView = root.findViewById(R.id.class_name)

    // The class's colour code, shown as the background of this swatch.
    @JvmField
    val classColor: View = root.findViewById(R.id.class_color)

    @JvmField
    val teacherList: RecyclerView = root.findViewById(R.id.teacher_list)

    /**
     * Typed Any?, so any object is accepted; executeBindings reads it only when it is a
     * ClassInfoViewModel.
     */
    @JvmField
    var viewModel: Any? = null

    fun setViewModel(viewModel: Any?) {
        this.viewModel = viewModel
        invalidateAll()
    }

    /**
     * Starts true, so a new binding reports pending bindings until its first executeBindings.
     */
    private var dirty = true

    // The selected class (ClassInfoViewModel.currentClass): its name and colour code.
    override fun executeBindings() {
        dirty = false
        val currentClass = (viewModel as? ClassInfoViewModel)?.currentClass
        // Re-registers field 0 on each pass, and a null currentClass drops the old observer; the
        // LiveData is observed only while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, currentClass)
        val selected = currentClass?.value
        className.text = selected?.className.orEmpty()
        val color = selected?.colorCode.orEmpty()
        classColor.visibility = if (color.isEmpty()) View.GONE else View.VISIBLE
        // parseColor takes codes such as "#FF8800"; an empty code hides the swatch and is never
        // parsed.
        if (color.isNotEmpty()) classColor.setBackgroundColor(Color.parseColor(color))
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        dirty = true
        return true
    }

    /**
     * Returns false for every id, so layout variables reach the binding only through setViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ClassInfoBinding {
            val binding = ClassInfoBinding(inflater.inflate(R.layout.class_info_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ClassInfoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ClassInfoBinding = ClassInfoBinding(view, null)
    }
}
