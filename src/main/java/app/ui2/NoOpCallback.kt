/*
 * A shared no-argument function that does nothing when it is invoked.
 */
package app.ui2

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
