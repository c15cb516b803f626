package navigation

import app.documents.adapters.ActionDocumentsShareFragmentToDownloadFileFragment
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/** Directions from the documents sheet. */
object DocumentsDirections {
    /** Opens the download screen for [file]; the file is downloaded, not shared. */
    fun actionOpenDocuments(file: DocumentsFileUI) =
        ActionDocumentsShareFragmentToDownloadFileFragment(file, false)
}
