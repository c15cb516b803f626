/*
 * A shared function that takes a String, ignores it and does nothing.
 */
package app.ui2

object NoOpStringAction : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
