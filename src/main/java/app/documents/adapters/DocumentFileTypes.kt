/*
 * Holds lowercase file-extension lists and two data-binding adapters that style document rows from
 * a DocumentsFileUI. The "isLink" adapter hides a text view for link entries. The "fileExtension"
 * adapter picks the row icon, first by mimeGroup and then by the lowercased file extension. A null
 * view makes each adapter do nothing, because every call on the view is null-safe.
 */
package app.documents.adapters

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

object DocumentFileTypes {
    val videoExtensions = listOf(
        "mp4", "m4p", "m4v", "m4a", "m4b", "mov", "f4v", "3gp",
        "ogg", "wmv", "webm", "flv",
        "avi", "mkv", "yuv", "amv", "mpg", "mpeg", "m4v", "svi", "3g2", "mxf", "roq", "nsv"
    )
    val audioExtensions = listOf(
        "aa", "aac", "aax", "aiff", "alac", "au", "ape", "awb", "dvf", "flac", "mmf", "mp3",
        "mpc", "nsf", "raw", "sln", "tta", "voc", "vox", "wav", "wma", "wv", "8svx"
    )
    val docExtensions = listOf("doc", "docx")
    val spreadsheetExtensions = listOf("xls", "xlsx")
    val presentationExtensions = listOf("ppt", "pptx")
    val imageExtensions = listOf("jpeg", "png", "jpg", "gif")
    /**
     * This list is private, and only the icon choice below reads it.
     */
    private val webExtensions = listOf("link", "html")

    @JvmStatic
    @BindingAdapter("isLink")
    fun setLinkVisibility(view: MaterialTextView?, ui: DocumentsFileUI?) {
        // A null ui, or any mimeGroup other than "link", leaves the view visible.
        view?.visibility = if (ui?.mimeGroup == "link") {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("fileExtension")
    fun setFileIcon(view: ImageView?, ui: DocumentsFileUI?) {
        // mimeGroup is checked before the extension, so a "link" entry gets the attachment icon
        // even when its extension is "pdf".
        when {
            ui?.mimeGroup == "link" -> {
                view?.setImageResource(R.drawable.ic_attachment)
            }
            ui?.mimeGroup == "forms" -> {
                view?.setImageResource(R.drawable.ic_generic_file)
            }
            else -> {
                // Without a file or an extension the icon is left unchanged
                val extType = ui?.fileExtension?.lowercase(Locale.getDefault()) ?: return
                // Branches are tried in order and the first match wins. For example, "PNG" becomes
                // "png", misses pdf, gdrive and the web, doc and spreadsheet lists, and then hits
                // the image list. An extension that matches nothing, such as "txt", gets the
                // generic icon.
                when {
                    extType == "pdf" -> view?.setImageResource(R.drawable.ic_pdf)

                    extType == "gdrive" -> view?.setImageResource(R.drawable.ic_gdrive_color)

                    webExtensions.contains(extType) -> view?.setImageResource(R.drawable.ic_attachment)

                    docExtensions.contains(extType) -> view?.setImageResource(R.drawable.ic_doc)

                    spreadsheetExtensions.contains(extType) -> view?.setImageResource(R.drawable.ic_xls)

                    imageExtensions.contains(extType) -> view?.setImageResource(R.drawable.ic_image)

                    presentationExtensions.contains(extType) -> view?.setImageResource(R.drawable.ic_generic_file)

                    videoExtensions.contains(extType) -> view?.setImageResource(R.drawable.ic_media_file)

                    else -> view?.setImageResource(R.drawable.ic_generic_file)
                }
            }
        }
    }
}
