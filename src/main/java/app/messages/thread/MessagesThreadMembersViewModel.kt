/*
 * Holds the members screen state: a recipient list that starts empty and is written through the
 * internal mutable field, exposed read-only as recipients.
 */
package app.messages.thread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import app.chat.messagethread.MessagesThreadRepository
import app.ui.NavigationViewModel
import model.CurrentUserInfo
import app.wards.WardsRepository

class MessagesThreadMembersViewModel(
	roomsInfoRepository: WardsRepository,
	internal val messagesThreadRepository: MessagesThreadRepository,
	internal val mapper: ThreadMappers
) : NavigationViewModel() {

	/**
	 * Read once at construction; a value that is not CurrentUserInfo throws ClassCastException.
	 */
	internal val currentUser = roomsInfoRepository.userStateFlow.value as CurrentUserInfo

	internal val recipientsState =
		MutableLiveData<List<RecipientUI>>(
			emptyList()
		)

	val recipients: LiveData<List<RecipientUI>> = recipientsState
}
