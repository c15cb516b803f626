/*
 * Shared do-nothing action for any () -> Unit callback parameter.
 */
package app.ui

object NoOpAction : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
