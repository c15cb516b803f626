/*
 * Declares the Retrofit endpoints for one assessment: fetching its questions, the student's
 * submission and the student's results, and posting answers. Each suspend call puts the assessment
 * id into its path and returns the Response wrapper, so callers check the status and read the body
 * themselves.
 */
package app.assessment.api

import quiz.QuestionListDTO
import quiz.ResultsDTO
import quiz.SubmissionResponseDTO
import quiz.SubmitAnswersDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AssessmentApi {

    @GET("v1/assessments/{assessment_id}/questions")
    suspend fun getQuestions(@Path("assessment_id") assessmentId: String): Response<QuestionListDTO>

    @GET("v1/assessments/{assessment_id}/student_submission")
    suspend fun getStudentSubmission(@Path("assessment_id") assessmentId: String): Response<SubmissionResponseDTO>

    @POST("v1/assessments/{assessment_id}/answers")
    suspend fun postAnswers(
        @Path("assessment_id") assessmentId: String,
        @Body body: SubmitAnswersDTO
    ): Response<Any>

    @GET("v1/assessments/{assessment_id}/student_results")
    suspend fun getStudentResults(
        @Path("assessment_id") assessmentId: String
    ): Response<ResultsDTO>
}
