/*
 * Describes one navigation step that carries a single DocumentsFileUI to the preview destination.
 * The action id picks the destination, and the arguments getter builds a new Bundle holding the
 * file under the "file" key each time it is read.
 */
package app.documents.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class ActionDocumentsFragmentToDocumentPreviewFragment(
    val file: DocumentsFileUI,
) : NavDirections {
    override val actionId: Int = R.id.action_documentsFragment_to_documentPreviewFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            return Bundle().apply {
                // The branch depends on the declared class, not the runtime object, so Parcelable
                // wins when the type implements both. The receiving side must read "file" with the
                // matching getter.
                if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    putParcelable("file", this@ActionDocumentsFragmentToDocumentPreviewFragment.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    putSerializable("file", this@ActionDocumentsFragmentToDocumentPreviewFragment.file as Serializable)
                } else {
                    throw UnsupportedOperationException("${DocumentsFileUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }

}
