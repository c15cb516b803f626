/*
 * Submits a form as a flow step. It emits Loading, calls the API through getResource, then emits a
 * new Success or Error that carries the result's data and error code.
 */
package app.forms.submit

import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import feature.flags.UiState
import app.network2.getResource
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<*>>.submitFormCoroutine(
    dependencies: FormsRepositoryDeps,
    formId: String,
    submitBody: SubmitFormBody
) {
    emit(UiState.Loading(Any()))

    val result = getResource { dependencies.api.submitForm(formId, submitBody) }

    if (result is UiState.Success) {
        emit(UiState.Success(result.data))
    }

    // Any result that is neither Success nor Error emits nothing after Loading.
    if (result is UiState.Error) {
        emit(UiState.Error(errorCode = result.errorCode, data = result.data))
    }
}
