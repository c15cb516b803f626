/*
 * Emits the Dismiss effect on the view model's side-effect channel.
 */
package app.messages.thread

internal suspend fun MessagesThreadViewModel.handleActionFourthCoroutine() {
    sideEffectChannel.emit(MessagesThreadViewModel.Effect.Dismiss)
}
