package app.attachments.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.submitassignment.ActionClickListener2
import com.google.android.material.textfield.TextInputLayout

/**
 * The message input of the sender box: the end icon of [inputLayout] sends the typed text (or the
 * shown attachments) through [onSend].
 */
class AttachmentComposer(
    textInputLayout: TextInputLayout,
    attachmentRecyclerView: RecyclerView,
    imageRecyclerView: RecyclerView,
    val onSend: ((String) -> Unit)?
) {
    val inputLayout: TextInputLayout = textInputLayout
    val fileAttachment: RecyclerView = attachmentRecyclerView
    val imageAttachment: RecyclerView = imageRecyclerView

    init {
        // Both listeners hold this composer.
        inputLayout.setEndIconOnClickListener(ActionClickListener2(SEND_KIND, this))
        inputLayout.addOnEditTextAttachedListener(EditTextAttachListener(this))
    }

    /**
     * The send icon is active while there is text or an attachment to send.
     */
    fun refresh() {
        // Text made only of spaces counts as empty. A visible attachment list enables sending even
        // with no text.
        inputLayout.setEndIconActivated(
            !inputLayout.editText?.text.isNullOrBlank() ||
                fileAttachment.visibility == View.VISIBLE ||
                imageAttachment.visibility == View.VISIBLE
        )
    }

    @Suppress("FunctionName")
    fun DismissAttachWarning() = refresh()

    private companion object {
        // Any kind outside 0 to 8 makes ActionClickListener2 act as this composer's send button.
        const val SEND_KIND = 9
    }
}
