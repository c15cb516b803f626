/*
 * Class info display state; the no-argument constructor gives an empty list and empty strings.
 */
package app.classinfo2

data class ClassInfoUI(
    val teacherList: List<TeacherUI>,
    val content: String,
    val className: String,
) {
    constructor() : this(
        emptyList(), "", ""
    )
}
