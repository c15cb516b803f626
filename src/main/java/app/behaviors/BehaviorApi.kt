/*
 * Declares Retrofit endpoints that read a class's behavior incentives and one student's incentives
 * or notes. Each call is a suspend function returning Response, so an HTTP error status comes back
 * as an unsuccessful Response for the caller to check, not as an exception.
 */
package app.behaviors

import app.dto.ClassIncentivesResponse
import app.dto.NotesResponse
import app.dto.StudentIncentivesResponse

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path

interface BehaviorApi {
    @GET("v1/classes/{classId}/behaviors/incentives")
    suspend fun getClassBehaviors(
        @Path("classId") classId: String
    ): Response<ClassIncentivesResponse>

    @GET("v1/classes/{classId}/behaviors/{studentUserId}/incentives")
    suspend fun getStudentIncentives(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String
    ): Response<StudentIncentivesResponse>

    @GET("v1/classes/{classId}/behaviors/{studentUserId}/notes")
    suspend fun getStudentNotes(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String
    ): Response<NotesResponse>
}
