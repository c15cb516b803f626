/*
 * Bottom sheet that offers camera or gallery as the photo source. The sheet inflates its own view
 * binding when the dialog is created, and each option's tap passes the matching enum value to a
 * caller-supplied callback. The sheet does not dismiss itself after a choice.
 */
package com.branelor.image_editor

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import photobinding.ChooseInputPhotoBinding

class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * The caller sets this. While it is null, taps on either option do nothing.
     */
    var sourceCallback: ((PhotoSource) -> Unit)? = null
    /**
     * This is only assigned in onCreateDialog, so reading it earlier throws.
     */
    lateinit var binding: ChooseInputPhotoBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val layoutInflater = LayoutInflater.from(requireContext())
        binding = ChooseInputPhotoBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        binding.cameraOption.setOnClickListener { sourceCallback?.invoke(PhotoSource.CAMERA) }
        binding.galleryOption.setOnClickListener { sourceCallback?.invoke(PhotoSource.GALLERY) }

        return dialog
    }

    enum class PhotoSource {
        CAMERA, GALLERY
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
