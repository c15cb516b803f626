package assessments

import app.network2.getResource
import app.survey.models.QuestionType
import app.survey.models.SubmissionContainer
import app.survey.models.SubmitQuestion
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector
import quiz.SubmitAnswerDTO
import quiz.SubmitAnswersDTO

/**
 * Emits Loading first, then the outcome of a single postAnswers call wrapped by getResource.
 */
suspend fun FlowCollector<UiState<SubmissionContainer>>.submitAnswers(
    repository: AssessmentsRepository,
    assessmentId: String,
    submitted: Boolean,
    questions: List<SubmitQuestion>
) {
    emit(UiState.Loading())
    emit(getResource {
        // Responses are flattened so each question contributes one DTO per row: text questions
        // send one answer_text, choice questions send one per selected choice.
        val submitAnswersDTO = repository.api.postAnswers(assessmentId, SubmitAnswersDTO(
            responses = questions.map { question ->
                when (question.type) {
                    // Only these two types carry text; any other type is treated as choice-based,
                    // and a question with no choices sends nothing.
                    QuestionType.QUESTION_TYPE_SHORT_ANSWER,
                    QuestionType.QUESTION_TYPE_LONG_ANSWER -> listOf(
                        SubmitAnswerDTO(
                            question_id = question.questionId,
                            answer_text = question.answerText
                        )
                    )
                    else -> question.choices
                        .map { choice -> SubmitAnswerDTO(
                            question_id = question.questionId,
                            question_choice_id = choice.choiceId
                        ) }
                }
            }.flatten(),
            assessment_id = assessmentId,
            turn_in_answers = submitted
        ))
        submitAnswersDTO
    })
}
