/*
 * Loads one student's graded results through the repository's API and maps them into a Results
 * model. The questions and choices are mapped through the repository's AssessmentMapper. Here
 * shouldFetch returns false.
 */
package assessments

import app.network2.NetworkBoundResource
import network.NetworkOnlyResource
import app.survey.models.QuestionResult
import app.survey.models.Results
import app.survey.models.Teacher
import app.utils.BooleanUtils
import quiz.ResultsDTO

class AssessmentsFetch(
    private val repository: AssessmentsRepository,
    private val id: String
) : NetworkOnlyResource<Results, ResultsDTO>() {
    override suspend fun fetchFromApi() = repository.api.getStudentResults(id)

    /**
     * Each question result gets a Teacher even when the reviewer is null, with every field an
     * empty string. As a result, the screens never see a null reviewer. selectedChoices and
     * question reuse the same mapping as the question list fetch.
     */
    override fun processResponse(response: ResultsDTO?): Results = Results(
        assessmentId = response?.assessmentId ?: "",
        questionResults = response?.questionResults?.map { result ->
            QuestionResult(
                question = repository.mapper.toAssessment(result.question),
                answerText = result.answerText ?: "",
                selectedChoices = result.selectedChoices?.map { dto ->
                    repository.mapper.toChoice(dto)
                } ?: emptyList(),
                pointsGiven = result.pointsGiven ?: "",
                feedback = result.feedback ?: "",
                reviewer = Teacher(
                    id = result.reviewer?.id ?: "",
                    firstName = result.reviewer?.firstName ?: "",
                    lastName = result.reviewer?.lastName ?: "",
                    avatarUrl = result.reviewer?.avatarUrl ?: "",
                    userId = result.reviewer?.userId ?: ""
                ),
                autoGraded = BooleanUtils.isTrue(result.autoGraded),
            )
        } ?: emptyList(),
    )

    /**
     * Ignores its argument and returns a default Results. It is not tied to any base-class hook.
     */
    fun defaultResult(db: ResultsDTO?): Results = Results()

    /**
     * Always false, with no condition on cached state.
     */
    override fun shouldFetch(): Boolean {
        return false
    }
}
