/*
 * Rebuilds the document-details screen's required argument from a Bundle. fromBundle reads the
 * "file" entry and checks that DocumentUI is a type a Bundle can hold. It rejects a missing key or
 * a null value with IllegalArgumentException, so any object it returns holds a non-null document.
 */
package app.documents.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class DocumentDetailsFragmentArgs(
    val file: DocumentUI
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
            // Sets the class loader before reading so that a parcelled DocumentUI can be recreated
            // from this app's classes.
            bundle.setClassLoader(DocumentDetailsFragmentArgs::class.java.classLoader)
            val __file : DocumentUI?
            if (bundle.containsKey("file")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                    __file = bundle.get("file") as DocumentUI?
                } else {
                    throw UnsupportedOperationException(DocumentUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            return DocumentDetailsFragmentArgs(__file)
        }
    }
}
