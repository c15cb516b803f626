/*
 * Describes the step from the share screen to the download screen. It carries the chosen
 * DocumentsFileUI and a flag saying whether the downloaded file is to be shared.
 */
package app.documents.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class ActionDocumentsShareFragmentToDownloadFileFragment(
    val file: DocumentsFileUI,
    val shareFile: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_documentsShareFragment_to_downloadFileFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    putParcelable("file", this@ActionDocumentsShareFragmentToDownloadFileFragment.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    putSerializable("file", this@ActionDocumentsShareFragmentToDownloadFileFragment.file as Serializable)
                } else {
                    throw UnsupportedOperationException("${DocumentsFileUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key is "share_file", not the property name shareFile. The destination must
                // read exactly this key, or it sees the flag as absent.
                putBoolean("share_file", this@ActionDocumentsShareFragmentToDownloadFileFragment.shareFile)
            }
        }
}
