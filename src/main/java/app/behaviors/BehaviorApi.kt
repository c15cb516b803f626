package app.behaviors

import app.dto.ClassIncentivesResponse
import app.dto.NotesResponse
import app.dto.StudentIncentivesResponse

import lu.a0_2

import nu.f_2
import nu.s_2

interface BehaviorApi {
    /**
     * Returns incentives for a whole class, not for one student.
     */
    @f_2("v1/classes/{classId}/behaviors/incentives")
    suspend fun getClassBehaviors(
        @s_2("classId") classId: String
    ): a0_2<ClassIncentivesResponse>

    /**
     * Both path segments are required; this is scoped to one student within one class.
     */
    @f_2("v1/classes/{classId}/behaviors/{studentUserId}/incentives")
    suspend fun getStudentIncentives(
        @s_2("classId") classId: String,
        @s_2("studentUserId") studentUserId: String
    ): a0_2<StudentIncentivesResponse>

    /**
     * Same path scoping as the incentives call, but it returns notes.
     */
    @f_2("v1/classes/{classId}/behaviors/{studentUserId}/notes")
    suspend fun getStudentNotes(
        @s_2("classId") classId: String,
        @s_2("studentUserId") studentUserId: String
    ): a0_2<NotesResponse>
}
