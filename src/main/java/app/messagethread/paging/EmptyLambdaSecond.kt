/*
 * A singleton no-argument callback; calling it has no effect and returns Unit.
 */
package app.messagethread.paging

object EmptyLambdaSecond : () -> Unit {
    override fun invoke() {
    }
}
