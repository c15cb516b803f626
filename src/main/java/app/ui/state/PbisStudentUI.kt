/*
 * Student display state whose balance is a var and can change after construction.
 */
package app.ui.state

data class PbisStudentUI(
    val userId: String,
    val personId: String,
    val avatar: String,
    val name: String,
    var balance: Int
)
