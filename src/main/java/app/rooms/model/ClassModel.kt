package app.rooms.model

/**
 * numberId defaults to -1 rather than 0.
 */
data class ClassModel(
    val className: String = "",
    val colorCode: String = "",
    val id: String = "",
    val numberId: Long = -1L,
    val termClassComposeId: String="",
    val teachers: List<TeacherModel> = listOf()
) {
    /** The class name under its shorter name. */
    val name: String get() = className
}
