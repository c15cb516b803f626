/*
 * Describes the step from the share screen to document details. It passes one DocumentUI under the
 * "file" key, packed as Parcelable or Serializable depending on which interface the class
 * implements.
 */
package app.documents.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class ActionDocumentsShareFragmentToDocumentDetailsFragment(
    val file: DocumentUI,
) : NavDirections {
    override val actionId: Int = R.id.action_documentsShareFragment_to_documentDetailsFragment

    override val arguments: Bundle
        /**
         * The suppression silences the static warning on the casts below. At run time each cast is
         * reached only after isAssignableFrom has confirmed that the class implements that
         * interface.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                    putParcelable("file", this@ActionDocumentsShareFragmentToDocumentDetailsFragment.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                    putSerializable("file", this@ActionDocumentsShareFragmentToDocumentDetailsFragment.file as Serializable)
                } else {
                    throw UnsupportedOperationException("${DocumentUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
}
