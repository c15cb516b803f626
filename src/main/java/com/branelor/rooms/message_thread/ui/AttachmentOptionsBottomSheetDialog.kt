/*
 * Bottom sheet of attachment actions. Callers set isImage, canDelete and onOptionSelected before
 * it is shown. Each button reports a fixed code: 0 for save to device, 1 for the shared option, 2
 * for remove attachment and 3 for remove image.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.messages.binding.AttachmentOptionsBottomSheetBinding

class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: AttachmentOptionsBottomSheetBinding
    /**
     * When this is null, clicks do nothing. The codes are plain Ints, so callers must match the
     * numbers used in onViewCreated.
     */
    var onOptionSelected: ((Int) -> Unit)? = null
    var isImage: Boolean = false
    var canDelete: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AttachmentOptionsBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flags are read only here, once the view exists. With canDelete true, isImage picks
        // the one remove button made visible, for example isImage true shows removeImage.
        if (canDelete) {
            if (isImage) {
                binding.removeImage.visibility = View.VISIBLE
            } else {
                binding.removeAttachment.visibility = View.VISIBLE
            }
        } else {
            binding.removeAttachment.visibility = View.GONE
            binding.removeImage.visibility = View.GONE
        }

        binding.saveToDevice.setOnClickListener {
            onOptionSelected?.invoke(0)
        }

        binding.sharedAttachmentOption.setOnClickListener {
            onOptionSelected?.invoke(1)
        }

        binding.removeAttachment.setOnClickListener {
            onOptionSelected?.invoke(2)
        }

        binding.removeImage.setOnClickListener {
            onOptionSelected?.invoke(3)
        }
    }
}
