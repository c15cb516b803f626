/*
 * Declares three suspending fetches returning Retrofit Responses. Each takes a token, and details
 * and members also take a second string.
 */
package app.rooms.remote

import app.dto.ClassIncentivesResponse
import app.dto.NotesResponse
import app.dto.StudentIncentivesResponse
import retrofit2.Response

interface RoomsRemoteApi {
    suspend fun fetchSchoolRooms(token: String): Response<ClassIncentivesResponse>
    suspend fun fetchRoomDetails(token: String, room: String): Response<StudentIncentivesResponse>
    suspend fun fetchRoomMembers(token: String, notes: String): Response<NotesResponse>
}
