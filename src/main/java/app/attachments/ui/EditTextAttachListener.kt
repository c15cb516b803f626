/*
 * When the TextInputLayout gets its edit text, this installs a SuffixTextWatcher on it and asks
 * the owner once to dismiss its attach warning.
 */
package app.attachments.ui

import com.google.android.material.textfield.TextInputLayout

class EditTextAttachListener(
    private val owner: AttachmentComposer
) : TextInputLayout.OnEditTextAttachedListener {

    override fun onEditTextAttached(textInputLayout: TextInputLayout) =
        textInputLayout.editText?.let { editText ->
            editText.addTextChangedListener(
                SuffixTextWatcher(owner, textInputLayout)
            )
            owner.DismissAttachWarning()
        } ?: Unit
}
