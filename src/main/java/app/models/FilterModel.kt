/*
 * Plain value holding a filter's id, name and position, each defaulted.
 */
package app.models

data class FilterModel(
    val id: Long = 0,
    val name: String = "",
    val position: Int = 0)
