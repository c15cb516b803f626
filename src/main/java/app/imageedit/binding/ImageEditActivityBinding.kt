/*
 * Gives the image editor direct access to its views, looked up once by id when the binding is
 * made, and a slot for the editor's view model. None of the binding hooks do any work. Setting the
 * view model only stores it and never refreshes a view.
 */
package app.imageedit.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.imageedit.AttachmentsViewModel
import com.branelor.clevelansc.R
import com.google.android.material.appbar.MaterialToolbar
import com.theartofdev.edmodo.cropper.CropImageView

/**
 * Binding of activity_image_editor (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class ImageEditActivityBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Kotlin checks these lookups for null, so a layout without one of these ids fails in the
     * constructor with a NullPointerException.
     */
    @JvmField
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)

    // The name some of the editor's observers use for the toolbar.
    val toolBar: MaterialToolbar get() = toolbar

    @JvmField
    val cropImageView: CropImageView = root.findViewById(R.id.crop_image_view)

    @JvmField
    val editOverlay: View = root.findViewById(R.id.edit_overlay)

    @JvmField
    val imageName: TextView = root.findViewById(R.id.image_name)

    @JvmField
    val imagesList: RecyclerView = root.findViewById(R.id.images_list)

    @JvmField
    var viewModel: AttachmentsViewModel? = null

    fun setViewModel(viewModel: AttachmentsViewModel?) {
        this.viewModel = viewModel
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageEditActivityBinding {
            // The layout is inflated without attaching, so the parent's layout params apply; the
            // root is added by hand below.
            val binding = ImageEditActivityBinding(inflater.inflate(R.layout.activity_image_editor, parent, false), null)
            // With a null parent, attachToParent has no effect.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageEditActivityBinding = inflate(inflater, null, false)

        /**
         * Wraps an existing view in a new binding on each call and does not look for one made
         * before.
         */
        @JvmStatic
        fun bind(view: View): ImageEditActivityBinding = ImageEditActivityBinding(view, null)
    }
}
