/*
 * Holds assignment counts as Strings, each defaulting to empty.
 */
package app.assignment

data class Statistics(
    val totalAssigned: String = String(),
    val totalSubmitted: String = String(),
    val unreviewedSubmissionsCount: String = String()
)
