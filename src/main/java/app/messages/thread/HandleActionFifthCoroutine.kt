/*
 * Turns a SendMessage action into a ShowMessageDetails effect that carries the same message on the
 * side-effect channel.
 */
package app.messages.thread

internal suspend fun MessagesThreadViewModel.handleActionFifthCoroutine(action: MessagesThreadViewModel.Action) {
    // This cast throws ClassCastException for any other action type, so only SendMessage may be
    // passed.
    val actionDataModel =
        (action as MessagesThreadViewModel.Action.SendMessage).message
    sideEffectChannel.emit(
        MessagesThreadViewModel.Effect.ShowMessageDetails(
            actionDataModel
        )
    )
}
