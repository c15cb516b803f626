/*
 * Feeds a thread's participant states into the members view model's collector.
 */
package app.messages.thread

suspend fun MessagesThreadMembersViewModel.setThreadId(threadId: String) {
	messagesThreadRepository.getChatParticipants(threadId).collect(
		SetThreadIdCollector(
			this
		)
	)
}
