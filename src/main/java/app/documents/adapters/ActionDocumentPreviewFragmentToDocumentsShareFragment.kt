/*
 * Describes one navigation step from the document preview to the share screen. actionId names the
 * navigation action, and arguments packs the chosen document and the isRooms flag into a new
 * Bundle under the keys "file" and "isRooms", which the receiving screen must read back by the
 * same names.
 */
package app.documents.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class ActionDocumentPreviewFragmentToDocumentsShareFragment(
    val file: DocumentUI,
    val isRooms: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.action_documentPreviewFragment_to_documentsShareFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The interface check runs on DocumentUI's class each time arguments is read; if the class
        // implements neither interface, building the Bundle throws.
        if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java)) {
            result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
            result.putSerializable("file", this.file as Serializable)
        } else {
            throw UnsupportedOperationException(DocumentUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isRooms", this.isRooms)
        return result
    }
}
