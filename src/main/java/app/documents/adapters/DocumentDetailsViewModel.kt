/*
 * Loads one document's details and exposes them to a screen as LiveData. getDocumentInfo runs the
 * GetFileInfo use case on the injected dispatcher and marks the state as loading first. On each
 * result it either resets the view state and publishes the mapped file, or publishes an error
 * state and logs the id. Both streams start from default values, so observers see an empty file
 * and a default state before the first load finishes.
 */
package app.documents.adapters

import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.documents.usecase.DocumentResult
import app.documents.usecase.GetFileInfo
import app.documents.mapper.DocumentsMapper
import logging.DebugLogger
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DocumentDetailsViewModel(
    private val getFileInfo: GetFileInfo,
    private val mapper: DocumentsMapper,
    private val dispatcher: CoroutineDispatcher
) : NavigationViewModel() {

    private val viewState_ = MutableStateFlow(ViewState())
    /**
     * Consecutive equal states are dropped, so observers are not notified again by repeated
     * identical states.
     */
    val viewState = viewState_.asLiveData().distinctUntilChanged()

    private val fileState_ = MutableStateFlow(DocumentsFileUI())
    val file = fileState_.asLiveData()

    fun getDocumentInfo(file_id: String) {
        viewModelScope.launch(dispatcher) {
            viewState_.value = ViewState(isLoading = true)

            // collectLatest cancels the handling of an earlier result when a newer one arrives.
            getFileInfo(file_id).collectLatest {
                when (it) {
                    is DocumentResult.Success -> {
                        viewState_.value = ViewState()
                        fileState_.value = mapper.toUi(it.document)

                    }
                    is DocumentResult.Failure -> {
                        viewState_.value = ViewState(false, R.string.no_documents_error, true)
                        DebugLogger.log("Couldnt get Document :$file_id info")
                    }
                }
            }
        }
    }
}
