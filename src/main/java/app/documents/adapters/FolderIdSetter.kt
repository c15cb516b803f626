package app.documents.adapters

import app.documents.model.DocumentFolder
import feature.flags.UiState
import mapping.Mapper

/**
 * Same logic as SwitchingCallback with id 0.
 */
class FolderIdSetter(@JvmField val folderId: Long?) : Mapper {

    override fun apply(value: Any?): Any? {
        val uiState = value as UiState<*>
        // Only documents that already carry an id get the folder id.
        if ((uiState.data as DocumentFolder).id != 0L) {
            (uiState.data as DocumentFolder).id = folderId!!
        }
        return uiState
    }
}
