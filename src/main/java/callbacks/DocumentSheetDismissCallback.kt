package callbacks

import android.view.View
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/**
 * Receives the actions of the documents sheet that the screen behind it carries out: copying the
 * link, sharing and deleting a file.
 */
interface DocumentSheetDismissCallback {
    /**
     * Unlike share and delete, copy link gets only the view, no file.
     */
    fun onCopyLink(view: View)

    fun onShare(view: View, file: DocumentsFileUI)

    fun onDelete(view: View, file: DocumentsFileUI)
}
