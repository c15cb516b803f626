/*
 * Turns a DeleteMessage action into a ShowMessageId effect that carries only that message's id.
 */
package app.messages.thread

internal suspend fun MessagesThreadViewModel.handleActionSixthCoroutine(action: MessagesThreadViewModel.Action) {
    // Passing any other action type makes this cast throw ClassCastException.
    val actionDataModel =
        (action as MessagesThreadViewModel.Action.DeleteMessage).message
    sideEffectChannel.emit(
        MessagesThreadViewModel.Effect.ShowMessageId(
            actionDataModel.id
        )
    )
}
