/*
 * View binding for fragment_choose_input_photo that finds the camera and gallery option views by
 * id when it is constructed. It has no variables or bindings to run. Both inflate helpers inflate
 * the view detached and then attach it by hand, while bind wraps a view that is already inflated.
 */
package photobinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of fragment_choose_input_photo (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class ChooseInputPhotoBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * The view lookup runs in the constructor, so a root without this id makes construction fail
     * with a NullPointerException.
     */
    @JvmField
    val cameraOption: View = root.findViewById(R.id.camera_option)

    @JvmField
    val galleryOption: View = root.findViewById(R.id.gallery_option)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChooseInputPhotoBinding {
            // The parent still supplies layout params, but the view is not added yet, so it can be
            // wrapped first.
            val binding = ChooseInputPhotoBinding(inflater.inflate(R.layout.fragment_choose_input_photo, parent, false), null)
            // With a null parent, attachToParent set to true is silently ignored.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChooseInputPhotoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ChooseInputPhotoBinding = ChooseInputPhotoBinding(view, null)
    }
}
