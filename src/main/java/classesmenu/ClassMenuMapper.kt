package classesmenu

import model.SelectedStudent

/**
 * Maps the selectable students of the rooms user into menu wards.
 */
class ClassMenuMapper {

    /**
     * One ward per student, copying its id, name and colour unchanged.
     */
    fun mapWard(student: SelectedStudent): Ward = Ward(student.id, student.name, student.color)
}
