/*
 * Declares a Retrofit GET that loads one assignment by its id and returns the wrapped HTTP
 * response.
 */
package api.assignments

import dto.AssignmentDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AssignmentApi {
    @GET("v1/assignments/{assignment_id}")
    suspend fun fetchAssignment(@Path("assignment_id") assignmentId: String): Response<AssignmentDTO>
}
