/*
 * Handles a menu item tap by asking the documents view model to open the folder currently shown,
 * or a default DocumentsFolderUI when there is no navigation state or data. Returning true marks
 * the click as consumed.
 */
package app.documents.adapters

import android.view.MenuItem
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentsFolderUI

class DocumentsMenuItemClickListener(
    private val fragment: DocumentsFragment
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val viewModel = fragment.viewModel
        val currentFolder = viewModel.folderNavigation.value?.data
        viewModel.openFile(currentFolder ?: DocumentsFolderUI())
        return true
    }
}
