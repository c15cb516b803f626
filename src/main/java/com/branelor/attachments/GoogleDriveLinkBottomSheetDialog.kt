/*
 * Bottom sheet for entering a Google Drive link, with an input field and an add button that are
 * both wired to helpers receiving this dialog. The sheet style is set in onCreate, before any view
 * exists. The binding is created in onCreateView and then used in onViewCreated.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attachments.GoogleDriveLinkTextWatcher
import app.attachments.SheetClickListener
import attachmentsbinding.GoogleDriveLinkBinding
import app.ui.DismissibleSheet
import com.branelor.clevelansc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GoogleDriveLinkBottomSheetDialog : BottomSheetDialogFragment(), DismissibleSheet {

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GoogleDriveLinkBinding

    /**
     * Defaults to a no-op, so invoking it before a caller assigns one has no effect.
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
        // Shadows the passed inflater with one from the fragment's context and inflates without a
        // parent.
        val inflater = LayoutInflater.from(requireContext())
        binding = GoogleDriveLinkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            linkInput.addTextChangedListener(GoogleDriveLinkTextWatcher(this@GoogleDriveLinkBottomSheetDialog))
            addButton.setOnClickListener(SheetClickListener(1, this@GoogleDriveLinkBottomSheetDialog))
        }
    }
}
