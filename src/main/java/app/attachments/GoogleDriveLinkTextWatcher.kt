/*
 * Enables the Google Drive link dialog's add button only while the typed text is an http or https
 * URL.
 */
package app.attachments

import android.text.Editable
import android.text.TextWatcher
import android.webkit.URLUtil
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog

class GoogleDriveLinkTextWatcher(
    private val dialog: GoogleDriveLinkBottomSheetDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Each edit clears the field's error first; a null Editable becomes the text null, which fails
     * the check.
     */
    override fun afterTextChanged(s: Editable?) {
        dialog.binding.apply {
            linkInput.setError(false)
            addButton.isEnabled = URLUtil.isNetworkUrl(s.toString())
        }
    }
}
