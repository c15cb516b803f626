/*
 * Retrofit calls for one submission, each addressed by the submission id in the path: a POST turns
 * in its updated content and a GET reads its history. Both are suspend calls that return the whole
 * Response, so callers check the status themselves.
 */
package repository

import app.feedback.SubmissionHistoriesDTO
import app.feedback.UpdateSubmissionContentDTO
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Submission endpoints of an assignment. */
interface SubmitAssignmentApi {
    /**
     * The repository also puts the same submission id inside the body it sends here.
     */
    @POST("v1/submissions/{submission_id}/turn_in")
    suspend fun submit(
        @Path("submission_id") submissionId: String,
        @Body body: UpdateSubmissionContentDTO
    ): Response<ResponseBody>

    @GET("v1/submissions/{submission_id}/histories")
    suspend fun fetchSubmissionHistories(@Path("submission_id") submissionId: String): Response<SubmissionHistoriesDTO>
}
