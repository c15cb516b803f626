package ui.classmenu

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.tallera.internal.ClassesMenuViewModel
import classesmenu.ClassMenuItem
import com.branelor.core_ui.customviews.BadgeView

/**
 * Binding of tallera_item, one class of the classes menu (made by the data binding compiler in
 * the original build); [ClassMenuBinding] implements it.
 */
abstract class ClassMenuViewBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val textView: TextView,
    @JvmField val badgeView: BadgeView
) : ViewDataBinding(bindingComponent, root, 2) {

    /**
     * Both fields start null, so bindings must cope with a null view model or item.
     */
    @JvmField
    var viewModel: ClassesMenuViewModel? = null

    @JvmField
    var classMenu: ClassMenuItem? = null

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * setVariable always returns false, so these setters are the only way to give the binding its
     * view model and item.
     */
    abstract fun setViewModel(viewModel: ClassesMenuViewModel?)

    abstract fun setClassMenu(classMenu: ClassMenuItem?)
}
