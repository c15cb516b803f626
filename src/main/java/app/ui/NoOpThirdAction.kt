/*
 * A third shared do-nothing action for () -> Unit callback parameters.
 */
package app.ui

object NoOpThirdAction : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
