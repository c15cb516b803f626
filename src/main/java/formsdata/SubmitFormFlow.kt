/*
 * Each collection of flow emits Loading, then calls the repository's submitForm with the url and
 * body. It then emits Success when submitForm returned true, and Error when it returned false or
 * threw an Exception.
 */
package formsdata

import com.google.gson.internal.LinkedTreeMap
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import oa.FormsRepository

/**
 * Posts a form's answers: Loading first, then Success or Error.
 */
class SubmitFormFlow(
    private val repository: FormsRepository,
    private val url: String,
    private val body: LinkedTreeMap<String, Any>,
) {
    val flow: Flow<UiState<Any>> = flow {
        emit(UiState.Loading(Any()))
        val sent = try {
            repository.submitForm(url, body)
        } catch (e: Exception) {
            false
        }
        emit(if (sent) UiState.Success(Any()) else UiState.Error(Any()))
    }
}
