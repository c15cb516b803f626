/*
 * Lists the kinds of assignment that an Assignment stores in assignmentType.
 */
package app.assignment

enum class AssignmentType {
    ASSIGNMENT_TYPE_UNSPECIFIED,
    ASSIGNMENT_TYPE_ASSIGNMENT,
    ASSIGNMENT_TYPE_GRADED,
    ASSIGNMENT_TYPE_UNGRADED
}
