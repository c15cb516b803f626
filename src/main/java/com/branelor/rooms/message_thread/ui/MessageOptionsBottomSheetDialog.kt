/*
 * Bottom sheet of per-message actions. Callers set isFlagged, isTranslated, canTranslate and
 * onOptionSelected. onViewCreated then labels the translate and report buttons from those flags
 * and maps clicks to ThreadState values: Loading for translate, and Idle for report or
 * remove-flag.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.clevelansc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.messages.binding.MessageOptionsBottomSheetBinding
import app.messages.thread.ThreadState

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Nullable so that onDestroyView can drop the view reference. The !! uses hold only between
     * onCreateView and onDestroyView, which covers onViewCreated and the click listeners while the
     * view is shown.
     */
    private var binding: MessageOptionsBottomSheetBinding? = null

    var onOptionSelected: ((ThreadState) -> Unit)? = null

    var isFlagged: Boolean = false
    var isTranslated: Boolean = false
    var canTranslate: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The delete/report option stays visible; onViewCreated applies the canTranslate check to
        // the translate option.
        binding = MessageOptionsBottomSheetBinding.inflate(layoutInflater, container, false).apply {
            deleteMessage.visibility = View.VISIBLE
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isTranslated picks only the label: true shows the show-original text and false shows the
        // translate text. A click sends Loading in both cases.
        if (isTranslated) {
            binding!!.translateMessage.text = getString(R.string.show_original_language)
        } else {
            binding!!.translateMessage.text = getString(R.string.translate)
        }

        // The translate option shows only when canTranslate is true.
        binding!!.translateMessage.visibility = if (canTranslate) View.VISIBLE else View.GONE

        // The same button reads remove-flag or report and sends ThreadState.Idle for both.
        if (isFlagged) {
            binding!!.deleteMessage.text = getString(R.string.question_remove_flag)
        } else {
            binding!!.deleteMessage.text = getString(R.string.report_message)
        }

        binding!!.translateMessage.setOnClickListener {
            onOptionSelected?.invoke(ThreadState.Loading)
        }

        binding!!.deleteMessage.setOnClickListener {
            onOptionSelected?.invoke(ThreadState.Idle)
        }
    }
}
