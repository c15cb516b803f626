/*
 * Builds a ClassInfoUI from a ClassInfo model: the description becomes content, and each teacher
 * is copied field by field into a TeacherUI.
 */
package app.classinfo2

import app.data.model.ClassInfo

object ClassInfoMapper {

    fun toClassInfoUi(model: ClassInfo): ClassInfoUI {
        val description = model.description
        val className = model.className
        // Teacher order is kept; an empty teachers list gives an empty teacherList.
        val teacherUi2List = model.teachers.map {
            TeacherUI(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName,
                email = it.email,
                avatarUrl = it.avatarUrl
            )
        }
        return ClassInfoUI(
            teacherList = teacherUi2List,
            content = description,
            className = className
        )
    }
}
