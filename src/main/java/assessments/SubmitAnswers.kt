/*
 * Submits a student's answers for an assessment and reports progress as UiState values of
 * SubmissionContainer. The repository extension wraps the suspending collector function in a cold
 * flow, so nothing is posted until the flow is collected. The collector emits Loading first, then
 * exactly one state converted from getResource's result.
 */
package assessments

import app.network2.getResource
import app.survey.models.QuestionType
import app.survey.models.SubmissionContainer
import app.survey.models.SubmitQuestion
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import quiz.SubmitAnswerDTO
import quiz.SubmitAnswersDTO

/**
 * The Loading emission comes before the network call, so the screen can show progress while
 * postAnswers runs.
 */
suspend fun FlowCollector<UiState<SubmissionContainer>>.submitAnswers(
    repository: AssessmentsRepository,
    assessmentId: String,
    submitted: Boolean,
    questions: List<SubmitQuestion>
) {
    emit(UiState.Loading(SubmissionContainer()))
    emit(toContainerState(getResource {
        val submitAnswersDTO = repository.api.postAnswers(assessmentId, SubmitAnswersDTO(
            responses = questions.map { question ->
                when (question.type) {
                    QuestionType.QUESTION_TYPE_SHORT_ANSWER,
                    QuestionType.QUESTION_TYPE_LONG_ANSWER -> listOf(
                        SubmitAnswerDTO(
                            questionId = question.questionId,
                            answerText = question.answerText
                        )
                    )
                    else -> question.choices
                        .map { choice -> SubmitAnswerDTO(
                            questionId = question.questionId,
                            choiceId = choice.choiceId
                        ) }
                }
            }.flatten(),
            assessmentId = assessmentId,
            turnInAnswers = submitted
        ))
        submitAnswersDTO
    }))
}

/**
 * The answers call returns no body the screen reads, so its outcome is carried over an empty
 * container.
 */
private fun toContainerState(state: UiState<Any>): UiState<SubmissionContainer> = when (state) {
    is UiState.Success -> UiState.Success(SubmissionContainer(), state.message, state.stringRes)
    is UiState.Error -> UiState.Error(SubmissionContainer(), state.message, state.errorCode, state.stringRes)
    is UiState.Loading -> UiState.Loading(SubmissionContainer())
}

/**
 * Cold flow of the submission states, for the view model to collect.
 */
fun AssessmentsRepository.submitAnswers(
    assessmentId: String,
    submitted: Boolean,
    questions: List<SubmitQuestion>
): Flow<UiState<SubmissionContainer>> = flow { submitAnswers(this@submitAnswers, assessmentId, submitted, questions) }
