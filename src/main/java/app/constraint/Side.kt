/*
 * Declares four sides as enum constants: top, bottom, start, end.
 */
package app.constraint

enum class Side {
    TOP, BOTTOM, START, END
}
