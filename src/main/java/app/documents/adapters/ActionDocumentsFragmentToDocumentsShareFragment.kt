/*
 * Describes the navigation step from the documents list to the share screen. The arguments getter
 * packs the DocumentUI under "file" and the isRooms flag under "isRooms" into a new Bundle on
 * every read.
 */
package app.documents.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class ActionDocumentsFragmentToDocumentsShareFragment(
    val file: DocumentUI,
    val isRooms: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_documentsFragment_to_documentsShareFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                    putParcelable("file", this@ActionDocumentsFragmentToDocumentsShareFragment.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                    putSerializable("file", this@ActionDocumentsFragmentToDocumentsShareFragment.file as Serializable)
                } else {
                    throw UnsupportedOperationException("${DocumentUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // The flag is written only after the type check above has passed. A reader such as
                // DocumentsBottomSheetDialogArgs.fromBundle treats a missing "isRooms" key as
                // false.
                putBoolean("isRooms", this@ActionDocumentsFragmentToDocumentsShareFragment.isRooms)
            }
        }
}
