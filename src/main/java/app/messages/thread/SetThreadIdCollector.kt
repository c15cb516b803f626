/*
 * Collector that, on success states only, replaces the members view model's recipient list; other
 * states are ignored.
 */
package app.messages.thread

import kotlinx.coroutines.flow.FlowCollector
import chat.threads.model.ChatParticipant
import feature.flags.UiState

class SetThreadIdCollector(
	private val viewModel: MessagesThreadMembersViewModel
) : FlowCollector<UiState<List<ChatParticipant>>> {
	override suspend fun emit(
		value: UiState<List<ChatParticipant>>
	) {
		// Publish the sorted participants, leaving out the current user
		if (value is UiState.Success) with(viewModel) {
			// Order is role key, then full name; filtering matches userId, dropping every entry
			// with the current user's id.
			recipientsState.value =
				value.data.map { mapper.toRecipientUI(it) }
					.sortedWith(
						compareBy(
							RecipientRoleSortSelector,
							RecipientFullNameSelector
						)
					).filterNot { it.userId == currentUser.userId }
		}
	}
}
