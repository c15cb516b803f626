/*
 * Serves the rooms remote API by forwarding each call to BehaviorApi: school rooms come from class
 * behaviors, room details from student incentives, and room members from student notes. Each
 * Retrofit Response is returned unchanged, so the caller checks status and errors.
 */
package app.network.impl

import app.behaviors.BehaviorApi
import app.dto.ClassIncentivesResponse
import app.dto.NotesResponse
import app.dto.StudentIncentivesResponse
import retrofit2.Response
import app.rooms.remote.RoomsRemoteApi

class RemoteClassDataSource(
    val api: BehaviorApi
) : RoomsRemoteApi {

    override suspend fun fetchSchoolRooms(schoolId: String): Response<ClassIncentivesResponse> {
        return api.getClassBehaviors(schoolId)
    }

    override suspend fun fetchRoomDetails(schoolId: String, roomId: String): Response<StudentIncentivesResponse> {
        return api.getStudentIncentives(schoolId, roomId)
    }

    override suspend fun fetchRoomMembers(schoolId: String, roomId: String): Response<NotesResponse> {
        return api.getStudentNotes(schoolId, roomId)
    }

}
