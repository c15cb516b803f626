package app.documents.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

/**
 * Holds the typed arguments for the documents bottom sheet: one DocumentUI and an isRooms flag.
 * fromBundle rebuilds them from a Bundle. It requires "file" to be present and non-null, and lets
 * isRooms fall back to false.
 */
data class DocumentsBottomSheetDialogArgs(
    val file: DocumentUI,
    val isRooms: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentsBottomSheetDialogArgs {
            // Setting this class's loader lets the bundle unmarshal the app's own Parcelable or
            // Serializable model classes when "file" is read.
            bundle.classLoader = DocumentsBottomSheetDialogArgs::class.java.classLoader
            if (!bundle.containsKey("file")) {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java) || Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                // The cast is to a nullable type, so an explicit null stored under "file" passes
                // the cast and is rejected by the check below with a clear message.
                val documentUI = bundle.get("file") as DocumentUI?
                if (documentUI != null) {
                    // For example, a bundle holding only "file" yields isRooms = false, while one
                    // holding "isRooms" = true keeps true.
                    return DocumentsBottomSheetDialogArgs(documentUI, if (bundle.containsKey("isRooms")) bundle.getBoolean("isRooms") else false)
                } else {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(DocumentUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

}
