/*
 * Watches an edit text and, after every change, asks the owner to dismiss its attach warning while
 * the layout shows no suffix text.
 */
package app.attachments.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class SuffixTextWatcher(
    private val owner: AttachmentComposer,
    private val layout: TextInputLayout
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /* noop */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /* noop */
    }

    override fun afterTextChanged(s: Editable?) =
        s?.let {
            // A null Editable skips this check, and any non-null suffix keeps the warning.
            if (layout.suffixText == null)
                owner.DismissAttachWarning()
        } ?: Unit
}
