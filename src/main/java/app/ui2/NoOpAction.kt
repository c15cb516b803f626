/*
 * A shared no-argument function that does nothing, for use as a default callback.
 */
package app.ui2

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
