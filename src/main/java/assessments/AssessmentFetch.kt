/*
 * Loads a student's submission for one assessment id through the repository's API and turns the
 * nullable response into a non-null SubmissionContainer. The NetworkOnlyResource base class calls
 * fetchFromApi and passes its result to processResponse. Here shouldFetch returns false.
 */
package assessments

import app.network2.NetworkBoundResource
import network.NetworkOnlyResource
import app.survey.models.Submission
import app.survey.models.SubmissionAnswer
import app.survey.models.SubmissionContainer
import app.survey.models.SubmissionStatus
import quiz.SubmissionResponseDTO

class AssessmentFetch(
    private val repository: AssessmentsRepository,
    val id: String,
) : NetworkOnlyResource<SubmissionContainer, SubmissionResponseDTO>() {

    override suspend fun fetchFromApi() =
        repository.api.getStudentSubmission(id)

    /**
     * A null response still gives a container, with an unspecified status and no answers. Every
     * missing answer field becomes an empty string or an empty list.
     */
    override fun processResponse(response: SubmissionResponseDTO?): SubmissionContainer =
        SubmissionContainer(
            submission = Submission(
                // Unknown status values fall back to unspecified
                status = response?.submission?.status?.let { status ->
                    runCatching { SubmissionStatus.valueOf(status) }.getOrNull()
                } ?: SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED
            ),
            answers = response?.answers?.map { answer ->
                SubmissionAnswer(
                    id = answer.id ?: "",
                    questionId = answer.questionId ?: "",
                    answerText = answer.answerText ?: "",
                    pointsGiven = answer.pointsGiven ?: "",
                    feedback = answer.feedback ?: "",
                    choiceIds = answer.choiceIds ?: emptyList(),
                )
            } ?: emptyList()
        )

    /**
     * Not an override: it ignores its argument and returns a default-built container.
     */
    fun defaultResult(db: SubmissionResponseDTO?): SubmissionContainer =
        SubmissionContainer()

    override fun shouldFetch(): Boolean = false
}
