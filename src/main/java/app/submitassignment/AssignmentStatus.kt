/*
 * Enumerates six assignment states, TurnIn through Overdue, in declaration order.
 */
package app.submitassignment

enum class AssignmentStatus {
    TurnIn,
    TurnedIn,
    Reviewed,
    Graded,
    ResubmissionRequired,
    Overdue
}
