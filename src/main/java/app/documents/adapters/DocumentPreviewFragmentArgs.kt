/*
 * Rebuilds the document-preview screen's required argument from a Bundle. It reads the "file"
 * entry as a DocumentsFileUI and fails at once rather than returning an object with no file.
 */
package app.documents.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DocumentPreviewFragmentArgs(
    val file: DocumentsFileUI
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            // Sets the class loader before reading so that a parcelled DocumentsFileUI can be
            // recreated from this app's classes.
            bundle.setClassLoader(DocumentPreviewFragmentArgs::class.java.classLoader)
            val __file : DocumentsFileUI?
            if (bundle.containsKey("file")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    __file = bundle.get("file") as DocumentsFileUI?
                } else {
                    throw UnsupportedOperationException(DocumentsFileUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is also rejected, so a Bundle with "file"
                // set to null throws here rather than later in the screen.
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            return DocumentPreviewFragmentArgs(__file)
        }
    }
}
