/*
 * Gives typed access to the gallery screen's pager, page counter and back button, each looked up
 * once by id at construction. inflate builds the view tree from the layout and bind wraps one
 * already inflated. No layout variables exist, so the data-binding hooks below do nothing.
 */
package gallerybinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.branelor.clevelansc.R

/**
 * Binding of gallery_activity (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class GalleryActivityBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * findViewById returns a platform type, so a layout that lacks this id fails a null check
     * while the binding is being constructed.
     */
    @JvmField
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)

    @JvmField
    val counterText: TextView = root.findViewById(R.id.counter_text)

    @JvmField
    val backButton: ImageButton = root.findViewById(R.id.back_button)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GalleryActivityBinding {
            val binding = GalleryActivityBinding(inflater.inflate(R.layout.gallery_activity, parent, false), null)
            // Inflation above used parent only for layout params. The root is added here only when
            // asked, and a null parent adds nothing.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): GalleryActivityBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): GalleryActivityBinding = GalleryActivityBinding(view, null)
    }
}
