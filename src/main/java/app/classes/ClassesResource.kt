/*
 * Feeds NetworkBoundResource from the class-teachers endpoint. fetchFromApi passes classId as the
 * ward header, and processResponse turns the response into ClassModels. saveCallResult stores them
 * in the repository's per-ward cache, or, with no classId, as the main class list. queryAllSchools
 * reads from the same place.
 */
package app.classes

import app.classes.remote.TeachersResponse
import app.network2.NetworkBoundResource
import app.rooms.model.ClassModel
import app.rooms.model.TeacherModel
import app.utils.BooleanUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import retrofit2.Response

class ClassesResource(
    private val repository: ClassesRepository,
    private val classId: String?,
) : NetworkBoundResource<List<ClassModel>, TeachersResponse, List<ClassModel>?>() {
    override fun processResponse(response: TeachersResponse?): List<ClassModel> {
        // Only classes whose active value BooleanUtils.isPresent accepts are kept.
        return response?.classes.orEmpty().filter { BooleanUtils.isPresent(it.active) }.map { model ->
            ClassModel(
                // numeric part after the last ':'; a random id when it is not a number
                numberId = try {
                    // "a:b:42" gives 42, and null or a trailing ':' gives 0. "a:x" fails to parse
                    // and yields a random 1000 to 9999.
                    model.termClassComposeId?.substringAfterLast(":").orEmpty()
                        .takeIf { it.isNotEmpty() }?.toLong() ?: 0L
                } catch (e: NumberFormatException) {
                    (Math.random() * 9000 + 1000).toLong()
                },
                className = model.className.orEmpty(),
                colorCode = model.colorCode.orEmpty(),
                termClassComposeId = model.termClassComposeId.orEmpty(),
                id = model.id.orEmpty(),
                teachers = model.teachers?.map { teacher ->
                    TeacherModel(
                        id = teacher?.id.orEmpty(),
                        avatarUrl = teacher?.avatarUrl.orEmpty(),
                        classCount = teacher?.classCount.takeUnless { it.isNullOrEmpty() }?.toInt() ?: 0,
                        email = teacher?.email.orEmpty(),
                        entityType = teacher?.entityType.orEmpty(),
                        firstName = teacher?.firstName.orEmpty(),
                        lastName = teacher?.lastName.orEmpty(),
                    )
                }.orEmpty(),
            )
        }
    }

    override fun mapToEntities(item: List<ClassModel>?): List<ClassModel> = item.orEmpty()

    override suspend fun fetchFromApi(): Response<TeachersResponse> = repository.classesApi.fetchClassTeachers(classId)

    /**
     * For a ward this emits the cached list once, possibly empty. Otherwise it follows the
     * repository's live class flow.
     */
    override fun queryAllSchools(): Flow<List<ClassModel>> =
        classId?.let { flowOf(repository.classesCache[it].orEmpty()) } ?: repository.classes

    override suspend fun saveCallResult(items: List<ClassModel>) {
        // Caching under a ward leaves the selection alone. setClasses also selects the first
        // class.
        if (classId != null) repository.classesCache[classId] = items else repository.setClasses(items)
    }
}
