/*
 * Rebuilds DownloadFileDialog's navigation arguments from a Bundle. The required file is read from
 * key "file", and the optional flag from key "share_file".
 */
package app.documents.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DownloadFileDialogArgs(
    val file: DocumentsFileUI,
    val shareFile: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            // The class loader lets the stored file object be unmarshalled as DocumentsFileUI.
            bundle.setClassLoader(DownloadFileDialogArgs::class.java.classLoader)
            val __file : DocumentsFileUI?
            if (bundle.containsKey("file")) {
                // This check depends only on the type, so it gives the same result for every
                // bundle.
                if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) || Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    __file = bundle.get("file") as DocumentsFileUI?
                } else {
                    throw UnsupportedOperationException(DocumentsFileUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected, just like a missing key.
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            val __shareFile : Boolean
            // An absent key gives false, matching the constructor's default.
            if (bundle.containsKey("share_file")) {
                __shareFile = bundle.getBoolean("share_file")
            } else {
                __shareFile = false
            }
            return DownloadFileDialogArgs(__file, __shareFile)
        }
    }
}
