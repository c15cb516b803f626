/*
 * A second shared do-nothing action for () -> Unit callback parameters.
 */
package app.ui

object NoOpSecondAction : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
