/*
 * Suspend function object used as a flow body. It emits Loading with an empty list, fetches the
 * form's elements through getResource, and then emits either the mapped elements sorted by
 * position or an Error. Every missing scalar gets a default value. Each choice is tagged with the
 * numeric id of its question.
 */
package repository

import app.forms.submit.FormsRepositoryDeps
import app.network2.getResource
import bb.ElementChoice
import bb.FormV2Element
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body that loads a form's questions: Loading, then the questions in server order, or the
 * error of the request.
 */
class FetchFormQuestionsCoroutine(
    private val repository: FormsRepositoryDeps,
    private val formId: Int
) : suspend (FlowCollector<UiState<List<FormV2Element>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UiState<List<FormV2Element>>>) {
        // Loading is emitted before the request starts, so collectors can show progress during the
        // network wait.
        collector.emit(UiState.Loading(emptyList()))
        // Any other state returned by getResource is dropped, and the flow then ends after Loading
        // alone.
        when (val result = getResource { repository.api.getFormElements(formId.toString()) }) {
            is UiState.Success -> collector.emit(UiState.Success(
                result.data.get().orEmpty().sortedBy { it.position ?: 0 }.map { element ->
                    val questionId = element.id?.toIntOrNull() ?: 0
                    // The elements arrive here sorted stably, with a missing position counted as
                    // 0. Positions 2, null and 1 end up ordered null, 1, 2.
                    FormV2Element(
                        id = element.id.orEmpty(),
                        title = element.title.orEmpty(),
                        position = element.position ?: 0,
                        elementType = element.elementType.orEmpty(),
                        description = element.description.orEmpty(),
                        isRequired = element.isRequired ?: false,
                        charactersLimit = element.charactersLimit ?: 0,
                        isDropdown = element.isDropdown ?: false,
                        dateTimeType = element.dateTimeType,
                        elementChoices = element.elementChoices?.map {
                            // questionId comes from the element's text id, so a non-numeric id
                            // such as "q7" links its choices to question 0.
                            ElementChoice(questionId, it.id.orEmpty(), it.title.orEmpty())
                        },
                        leftLabel = element.leftLabel,
                        rightLabel = element.rightLabel,
                        upperBound = element.upperBound
                    )
                }
            ))
            is UiState.Error -> collector.emit(UiState.Error(emptyList(), result.message, result.errorCode))
            else -> Unit
        }
    }
}
