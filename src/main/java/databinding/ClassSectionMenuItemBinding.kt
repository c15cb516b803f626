/*
 * Binds one row of a class section menu: a name, an icon and a badge, looked up by id when the
 * binding is built. Assigning classSectionMenu runs executeBindings at once on the calling thread
 * rather than through a scheduled rebind. That method copies the section's name, icon and badge
 * count into the views and sets a click listener on the row. The listener reads viewModel only
 * when a click happens, so setViewModel may come before or after the section is set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.classmenu.ClassSectionMenuUI
import app.classmenu.SectionClickHandler
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.BadgeView

/**
 * Binding of class_section_menu_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class ClassSectionMenuItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * findViewById runs while the object is being built. Because the field is non-null, the
     * constructor throws if the root has no view with this id.
     */
    @JvmField
    val sectionName: TextView = root.findViewById(R.id.section_name)

    @JvmField
    val sectionIcon: ImageView = root.findViewById(R.id.section_icon)

    @JvmField
    val sectionBadge: BadgeView = root.findViewById(R.id.section_badge)

    // The row's section; setting it rebinds the row.
    var classSectionMenu: ClassSectionMenuUI? = null
        set(value) {
            field = value
            // Binds synchronously. Assigning null leaves the views as they were, because
            // executeBindings returns early.
            executeBindings()
        }

    @JvmField
    var viewModel: Any? = null

    fun setViewModel(viewModel: Any?) {
        // Only stores the object and triggers no bind; the row's click listener reads it when
        // clicked.
        this.viewModel = viewModel
    }


    override fun executeBindings() {
        val item = classSectionMenu ?: return
        // A name of 0 is treated as no string resource and clears the text, since 0 is never a
        // valid resource id for setText.
        if (item.name != 0) sectionName.setText(item.name) else sectionName.text = ""
        sectionIcon.setImageResource(item.icon)
        sectionBadge.badgeCount = item.badgeCount
        // The listener captures this item, so a click reports the section that was bound last. If
        // viewModel is not a SectionClickHandler, the click does nothing.
        root.setOnClickListener { (viewModel as? SectionClickHandler)?.onSectionClick(item) }
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ClassSectionMenuItemBinding {
            // Inflates without attaching, so the returned view is the layout root itself, then
            // adds it by hand. With a null parent, nothing is attached.
            val binding = ClassSectionMenuItemBinding(inflater.inflate(R.layout.class_section_menu_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ClassSectionMenuItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ClassSectionMenuItemBinding = ClassSectionMenuItemBinding(view, null)
    }
}
