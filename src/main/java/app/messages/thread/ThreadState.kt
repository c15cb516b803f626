/*
 * A closed set of four singleton states, so a when over them can be exhaustive.
 */
package app.messages.thread

sealed class ThreadState {
    object Idle : ThreadState()
    object Loading : ThreadState()
    object Success : ThreadState()
    object Failure : ThreadState()
}
