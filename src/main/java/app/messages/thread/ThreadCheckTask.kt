/*
 * A timer task that posts whether the keyboard counts as visible. The value is true only while
 * searching and only when limit is between 5 and 5000 inclusive.
 */
package app.messages.thread

import extensions.orFalse
import java.util.TimerTask

internal class ThreadCheckTask(
    private val viewModel: MessagesThreadViewModel,
    private val limit: Int
) :
    TimerTask() {
    override fun run() {
        with(viewModel) {
            // postValue is used because run is called on the Timer's thread.
            isKeyboardVisible.postValue(
                if (isSearching.value.orFalse()) limit in 5..5000
                else false
            )
        }
    }
}
