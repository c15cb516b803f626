/*
 * Retrofit API returning classes with their teachers, scoped by a ward-id request header.
 */
package app.classes

import app.classes.remote.TeachersResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface ClassesTeachersApi {
    @GET("v1/classes_teachers")
    suspend fun fetchClassTeachers(@Header("Lms-Ward-Id") wardId: String?): Response<TeachersResponse>
}
