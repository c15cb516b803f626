package com.branelor.clevelansc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of attachment_dialog_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class AttachmentDialogFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val actionClear: View = root.findViewById(R.id.action_clear)

    @JvmField
    val actionImages: ImageView = root.findViewById(R.id.action_images)

    @JvmField
    val actionLinks: View = root.findViewById(R.id.action_links)

    @JvmField
    val actionVideo: View = root.findViewById(R.id.action_video)

    @JvmField
    val actionDocuments: View = root.findViewById(R.id.action_documents)

    @JvmField
    val actionClose: View = root.findViewById(R.id.action_close)

    @JvmField
    val actionClearSelection: View = root.findViewById(R.id.action_clear_selection)

    @JvmField
    val linkLimitReached: View = root.findViewById(R.id.link_limit_reached)

    @JvmField
    val imagesLimitReached: ImageView = root.findViewById(R.id.images_limit_reached)

    @JvmField
    val documentsLimitReached: View = root.findViewById(R.id.documents_limit_reached)

    @JvmField
    val cameraOption: View = root.findViewById(R.id.camera_option)

    @JvmField
    val galleryOption: View = root.findViewById(R.id.gallery_option)

    @JvmField
    val videoOption: View = root.findViewById(R.id.video_option)

    @JvmField
    val fileOption: View = root.findViewById(R.id.file_option)

    @JvmField
    val linkOption: View = root.findViewById(R.id.link_option)

    @JvmField
    val driveOption: View = root.findViewById(R.id.drive_option)

    @JvmField
    val progressBar: android.widget.ProgressBar = root.findViewById(R.id.progress_bar)

    @JvmField
    var viewModel: Any? = null

    fun setViewModel(viewModel: Any?) {
        this.viewModel = viewModel
    }

    @JvmField
    val statusText: TextView = root.findViewById(R.id.status_text)

    @JvmField
    val primaryOption: View = root.findViewById(R.id.primary_option)

    @JvmField
    val secondaryOption: View = root.findViewById(R.id.secondary_option)

    @JvmField
    val confirmButton: View = root.findViewById(R.id.confirm_button)

    @JvmField
    val cancelButton: View = root.findViewById(R.id.cancel_button)

    /** While true the progress bar shows. */
    var loading: Any? = null
        set(value) {
            field = value
            progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
        }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentDialogFragmentBinding {
            val binding = AttachmentDialogFragmentBinding(inflater.inflate(R.layout.attachment_dialog_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): AttachmentDialogFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): AttachmentDialogFragmentBinding = AttachmentDialogFragmentBinding(view, null)
    }
}
