/*
 * Bottom sheet where a link is typed and added; the input's text watcher and the add button's
 * click listener both get this dialog to act on. It also implements injection.Injectable. The
 * style comes from onCreate and the binding from onCreateView, and the listeners are attached in
 * onViewCreated, in that order.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attachments.DialogClickListener
import app.attachments.InsertLinkTextWatcher
import attachmentsbinding.InsertLinkBinding
import app.ui.DismissibleSheet
import com.branelor.clevelansc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InsertLinkBottomSheetDialog : BottomSheetDialogFragment(), DismissibleSheet, injection.Injectable {

    lateinit var binding: InsertLinkBinding

    /**
     * No-op until the caller replaces it with a handler that takes the link string.
     */
    var onLinkInserted: (String) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses a fresh inflater from requireContext rather than the one passed in, and the
        // container is not used.
        val inflater = LayoutInflater.from(requireContext())
        binding = InsertLinkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            linkInput.addTextChangedListener(InsertLinkTextWatcher(this@InsertLinkBottomSheetDialog))
            addButton.setOnClickListener(DialogClickListener(1, this@InsertLinkBottomSheetDialog))
        }
    }
}
