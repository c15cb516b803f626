package assessment.graded

import app.survey.models.Teacher
import uimodel.TeacherUI

object UiMapper {

    @JvmStatic
    fun toUiItem(teacher: Teacher) = TeacherUI(
            teacher.teacherId,
            "${teacher.firstName} ${teacher.lastName}",
            teacher.avatarUrl
    )
}
