package app.feed.source

import app.classes.ClassesRepository
import app.rooms.model.ClassModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The class currently selected in the classes menu. */
class CurrentClassUseCase(private val classesRepository: ClassesRepository) {
    /**
     * Each emission of the selected class is mapped to its content.
     */
    operator fun invoke(): Flow<ClassModel> = classesRepository.selectedClass.map { it.content }
}
