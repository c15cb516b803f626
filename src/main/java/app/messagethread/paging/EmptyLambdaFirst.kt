/*
 * A no-argument function object that does nothing when called.
 */
package app.messagethread.paging

object EmptyLambdaFirst : () -> Unit {
    override fun invoke() {
    }
}
