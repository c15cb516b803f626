/*
 * An action that does nothing, usable wherever a () -> Unit is expected.
 */
package app.pagination

object NoOpAction : () -> Unit {
	override fun invoke() {}
}
