/*
 * Sends a query string to the API's question lookup and maps every returned question through
 * toAssessment. A null response or a null question list gives an empty list, so callers get no
 * null.
 */
package assessments

import app.network2.NetworkBoundResource
import network.NetworkOnlyResource
import app.survey.models.Question
import quiz.QuestionListDTO

class StaffDirectoryFetch(
    private val repository: AssessmentsRepository,
    private val query: String
) : NetworkOnlyResource<List<Question>, QuestionListDTO>() {
    override suspend fun fetchFromApi() = repository.api.getQuestions(query)

    override fun processResponse(response: QuestionListDTO?): List<Question> =
        response?.questions?.let { list ->
            list.map(repository.mapper::toAssessment)
        } ?: emptyList()

    /**
     * Returns false unconditionally.
     */
    override fun shouldFetch(): Boolean = false

    fun defaultResult(db: QuestionListDTO?): List<Question> = emptyList()
}
