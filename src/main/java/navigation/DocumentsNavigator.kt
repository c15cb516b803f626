package navigation

import com.branelor.materials.documents.ui.models.DocumentsFolderUI

/** Opens the documents page of a folder chosen on the documents screen. */
fun interface DocumentsNavigator {
    /**
     * Single abstract method, so callers can pass a lambda.
     */
    fun onDocumentsPageSelected(folder: DocumentsFolderUI)
}
