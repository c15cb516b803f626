/*
 * Turns each selected class into a class info result. invoke skips classes with an empty id, and
 * load fetches the class details and then the attendees, maps both to models, and picks the result
 * from which calls succeeded, with 99999 as the code when a call threw.
 */
package ce

import app.classes.ClassesRepository
import app.data.model.ClassInfo
import app.data.model.Teacher
import app.rooms.model.ClassModel
import be.ClassInfoContentDTO
import be.TeachersResponseDTO
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The selected class's details and its teachers (the attendees list). */
interface ClassInfoApi {
    @GET("v1/classes/{class_id}")
    suspend fun getClassInfo(@Path("class_id") classId: String): Response<ClassInfoContentDTO>

    @GET("v1/classes/{class_id}/attendees")
    suspend fun getAttendees(@Path("class_id") classId: String): Response<ClassAttendees>
}

/**
 * If the JSON has no teachers, or they are null, the list stays null, and load treats that as a
 * teachers failure.
 */
data class ClassAttendees(
    @SerializedName("teachers") val teachers: List<TeachersResponseDTO>? = null
)

/**
 * Loads the class info of each selected class. A failed teachers call keeps the class's own
 * teachers; a failed class call builds the info from the class list entry and the teachers.
 */
class ClassInfoUseCase(
    private val api: ClassInfoApi,
    private val classesRepository: ClassesRepository
) {

    sealed class ClassInfoResult {
        data class Success(val classInfo: ClassInfo) : ClassInfoResult()
        data class TeachersError(val classInfo: ClassInfo, val code: Int) : ClassInfoResult()
        data class ClassInfoError(val classInfo: ClassInfo, val code: Int) : ClassInfoResult()
        data class GenericError(val code: Int) : ClassInfoResult()
    }

    /**
     * Selections with an empty id emit nothing; for each other selection, load finishes before its
     * result is emitted.
     */
    operator fun invoke(): Flow<ClassInfoResult> = classesRepository.selectedClass
        .filter { it.content.id.isNotEmpty() }
        .map { load(it.content) }

    private suspend fun load(selected: ClassModel): ClassInfoResult = try {
        val info = api.getClassInfo(selected.id)
        // Only an exception from the attendees call is caught here, so the class info can still
        // come back as TeachersError; an exception from the class call reaches the outer catch.
        val attendees = try { api.getAttendees(selected.id) } catch (e: Exception) { null }
        val teachers = attendees?.body()?.teachers?.map(::toTeacher)
        val body = info.body()?.let(::toClassInfo)
        when {
            // Example: a class call returning 404 and an attendees call returning 200 with two
            // teachers gives ClassInfoError holding those two teachers and code 404. A successful
            // class response with a null body also lands here, with its own code.
            !info.isSuccessful || body == null -> ClassInfoResult.ClassInfoError(
                ClassInfo(id = selected.id, className = selected.className, teachers = teachers.orEmpty()),
                info.code()
            )
            // Example: a class call returning 200 with a body and an attendees call returning 500
            // gives TeachersError with code 500; if the attendees call threw, attendees is null
            // and the code is 99999.
            attendees?.isSuccessful != true || teachers == null -> ClassInfoResult.TeachersError(body, attendees?.code() ?: 99999)
            else -> ClassInfoResult.Success(body.copy(teachers = teachers))
        }
    } catch (e: Exception) {
        // 99999 marks a failure without an HTTP status, as getResource does.
        ClassInfoResult.GenericError(99999)
    }

    private fun toTeacher(dto: TeachersResponseDTO) = Teacher(
        id = dto.id.orEmpty(), firstName = dto.firstName.orEmpty(), lastName = dto.lastName.orEmpty(),
        email = dto.email.orEmpty(), avatarUrl = dto.avatarUrl.orEmpty(), entityType = dto.entityType.orEmpty(),
        classCount = dto.classCount.orEmpty(), createdAt = dto.createdAt.orEmpty(),
        updatedAt = dto.updatedAt.orEmpty(), archivedAt = dto.archivedAt.orEmpty()
    )

    /**
     * colorCodes becomes a map from code to whether it is selected. A repeated code keeps its last
     * entry, and a null selected counts as false, as does a null published.
     */
    private fun toClassInfo(dto: ClassInfoContentDTO) = ClassInfo(
        id = dto.id.orEmpty(), className = dto.className.orEmpty(), buildingId = dto.buildingId.orEmpty(),
        description = dto.description.orEmpty(),
        colorCodes = dto.colorCodes.orEmpty().associate { it.code.orEmpty() to (it.selected == true) },
        published = dto.published == true, owner = dto.owner?.let(::toTeacher) ?: Teacher(),
        createdAt = dto.createdAt.orEmpty(), updatedAt = dto.updatedAt.orEmpty(), archivedAt = dto.archivedAt.orEmpty()
    )
}
