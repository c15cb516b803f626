/*
 * Holds a replaceable two-argument callback that defaults to a no-op.
 */
package app.ui

class CallbackHolder<T> {
    var listener: (T, Int) -> Unit = { _: T,  _: Int -> }
}
