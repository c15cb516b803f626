/*
 * Gives a gallery page its single image view, looked up by id in gallery_item. Nothing in the
 * binding sets the image, as it has no variables and its hooks are empty; the caller loads the
 * picture into zoomageView.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of gallery_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class GalleryItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * bind needs a root that contains zoomage_view, as the lookup runs while the binding is built.
     */
    @JvmField
    val zoomageView: ImageView = root.findViewById(R.id.zoomage_view)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GalleryItemBinding {
            val binding = GalleryItemBinding(inflater.inflate(R.layout.gallery_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): GalleryItemBinding = inflate(inflater, null, false)

        /**
         * bind does not inflate anything; it wraps the given view, which must already hold this
         * layout.
         */
        @JvmStatic
        fun bind(view: View): GalleryItemBinding = GalleryItemBinding(view, null)
    }
}
