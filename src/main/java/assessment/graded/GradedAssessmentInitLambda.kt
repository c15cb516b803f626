/*
 * Turns one emission of the assessment results state into updates on GradedAssessmentViewModel.
 * GradedAssessmentViewModel.load builds a new instance for each state the fetch emits and calls
 * execute once, and the instance keeps nothing between calls. Loading and Error only set the view
 * model's event and loading fields. Success replaces uiState with one UI item per question result,
 * sorted by question position and numbered from 1. Text questions become TextQuestionResultUI
 * carrying the typed answer, and choice questions become ChoiceQuestionResultUI carrying the
 * correct and selected choices.
 */
package assessment.graded

import com.branelor.clevelansc.R
import feature.flags.Event
import feature.flags.UiState
import extensions.orZero
import app.survey.models.QuestionType
import app.survey.models.Results
import app.assessment.QuestionChoiceUI
import app.assessment.QuestionResultUI.ChoiceQuestionResultUI
import app.assessment.QuestionResultUI.TextQuestionResultUI
import app.assessment.ResultType

class GradedAssessmentInitLambda(
    private val viewModel: GradedAssessmentViewModel,
    private val state: UiState<Results>
) {

    fun execute() {

        when (state) {

            is UiState.Loading -> with(state.data) {

                viewModel.mutableCloseEvent.value = Event(Any())

                viewModel.mutableLoading.value = false
            }

            is UiState.Error -> with(state.data) {

                viewModel.mutableErrorMessage.value = Event(
                    viewModel.application.getString(R.string.unable_to_load_content)
                )

                viewModel.mutableLoading.value = true
            }

            is UiState.Success -> with(state.data) {

                // The whole list is built first and then assigned at once, so collectors of
                // uiState see one new list per Success, never a partial one.
                viewModel.uiState.value =
                    questionResults.sortedWith(ScoreComparator()).mapIndexed { index, result ->

                        val questionNumber = index + 1

                        // Both point values pass through orZero and toInt before they are
                        // compared, so the result type below is judged on whole numbers.
                        val pointsReceived = result.pointsGiven.orZero().toInt()

                        val pointsForQuestion = result.question.points.orZero().toInt()

                        // Worked cases: 0 of 5 gives INCORRECT, 3 of 5 gives PARTIAL_CREDIT and 5
                        // of 5 gives CORRECT. Receiving 0 is INCORRECT even when the question is
                        // worth 0, and more than the maximum counts as CORRECT.
                        val resultType = when {
                            pointsReceived == 0 ->
                                ResultType.INCORRECT
                            pointsReceived < pointsForQuestion ->
                                ResultType.PARTIAL_CREDIT
                            else -> ResultType.CORRECT
                        }

                        // The number comes from the sorted index, so the third result after
                        // sorting is shown as "3. " plus its title, whatever its stored position
                        // value.
                        val questionTitle = "$questionNumber. ${result.question.title}"

                        when (result.question.type) {

                            QuestionType.QUESTION_TYPE_SHORT_ANSWER,
                            QuestionType.QUESTION_TYPE_LONG_ANSWER -> {

                                return@mapIndexed TextQuestionResultUI(
                                    result.question.id,
                                    result.question.type,
                                    pointsReceived,
                                    pointsForQuestion,
                                    questionTitle,
                                    result.question.description,
                                    UiMapper.toUiItem(result.reviewer),
                                    result.feedback,
                                    result.autoGraded,
                                    resultType,
                                    result.answerText
                                )
                            }

                            QuestionType.QUESTION_TYPE_SINGLE_CHOICE,
                            QuestionType.QUESTION_TYPE_MULTIPLE_CHOICE -> {

                                // Correct choices come from the question's own choice list, while
                                // selected ones come from the result, so the two lists can differ
                                // in length and order.
                                val correctChoices = result.question.choices.filter {
                                    it.isCorrectAnswer
                                }.map {

                                    QuestionChoiceUI(
                                        it.id,
                                        it.title
                                    )
                                }

                                val selectedChoices = result.selectedChoices.map {

                                    QuestionChoiceUI(
                                        it.id,
                                        it.title
                                    )
                                }

                                return@mapIndexed ChoiceQuestionResultUI(
                                    result.question.id,
                                    result.question.type,
                                    pointsReceived,
                                    pointsForQuestion,
                                    questionTitle,
                                    result.question.description,
                                    UiMapper.toUiItem(result.reviewer),
                                    result.feedback,
                                    result.autoGraded,
                                    resultType,
                                    correctChoices,
                                    selectedChoices
                                )
                            }
                        }
                    }

                // Runs after the assignment, so it sees the list just built; a Success with no
                // question results takes this branch.
                if (viewModel.uiState.value.isEmpty()) {

                    viewModel.mutableLoading.value = true
                }
            }
        }
    }
}
