/*
 * Gives typed access to the image view of an image item and keeps three variables of type Any:
 * imageEdit, position and viewModel. Each setter only assigns its field. The bind methods are
 * empty or return false, so nothing is ever written into the image by this class and no bind is
 * ever pending.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of image_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class ImageItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Looked up while the object is built; the constructor throws if the root lacks this id,
     * because the field is non-null.
     */
    @JvmField
    val image: ImageView = root.findViewById(R.id.image)

    @JvmField
    var imageEdit: Any? = null

    fun setImageEdit(imageEdit: Any?) {
        // Only assigns the field, and no rebind follows.
        this.imageEdit = imageEdit
    }

    @JvmField
    var position: Any? = null

    fun setPosition(position: Any?) {
        this.position = position
    }

    @JvmField
    var viewModel: Any? = null

    fun setViewModel(viewModel: Any?) {
        this.viewModel = viewModel
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * No variable id is accepted, so values come in only through the setters.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageItemBinding {
            // Inflates unattached so that the binding's root is the layout root, then attaches it
            // only if asked to and if parent is non-null.
            val binding = ImageItemBinding(inflater.inflate(R.layout.image_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ImageItemBinding = ImageItemBinding(view, null)
    }
}
