/*
 * Bottom sheet for a message that failed to send, offering delete or resend. Factory.show is the
 * entry point: it creates the dialog, stores both callbacks on it and shows it. Each button then
 * calls its stored callback.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.messages.binding.MessageFailedBottomSheetBinding

class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * When a callback is null, its button does nothing; Factory.show sets both.
     */
    var onDeleteMessageSelected: (() -> Unit)? = null
    var onResendMessageSelected: (() -> Unit)? = null

    private lateinit var binding: MessageFailedBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageFailedBottomSheetBinding.inflate(layoutInflater, view as ViewGroup?, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.deleteMessage.setOnClickListener {
            onDeleteMessageSelected?.invoke()
        }

        binding.resendMessage.setOnClickListener {
            onResendMessageSelected?.invoke()
        }
    }


    object Factory {

        /**
         * Both callbacks are non-null parameters, so a dialog shown through this method has both
         * buttons wired.
         */
        fun show(
            fragmentManager: FragmentManager,
            onDeleteMessageSelected: (() -> Unit),
            onResendMessageSelected: (() -> Unit)
        ) {
            val bottomSheetDialogFragment = MessageFailedBottomSheetDialog()
            bottomSheetDialogFragment.onDeleteMessageSelected = onDeleteMessageSelected
            bottomSheetDialogFragment.onResendMessageSelected = onResendMessageSelected
            // The tag is the class's simple name, so every dialog shown this way shares one tag
            // that the fragment manager can look up.
            bottomSheetDialogFragment.show(
                fragmentManager,
                MessageFailedBottomSheetDialog::class.simpleName
            )
        }
    }

}
