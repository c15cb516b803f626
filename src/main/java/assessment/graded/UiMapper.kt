/*
 * Builds a TeacherUI from a Teacher, joining first and last name with one space.
 */
package assessment.graded

import app.survey.models.Teacher
import app.assessment.TeacherUI

object UiMapper {

    @JvmStatic
    fun toUiItem(teacher: Teacher) = TeacherUI(
            teacher.id,
            "${teacher.firstName} ${teacher.lastName}",
            teacher.avatarUrl
    )
}
