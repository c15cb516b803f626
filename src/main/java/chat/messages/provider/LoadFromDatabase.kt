/*
 * Starts observing the current user's chat in the repository's database.
 */
package chat.messages.provider

class LoadFromDatabase(
    private val repository: MessagesListRepository,
) {
    suspend fun load() {
        repository.database.observeChat(
            classId = repository.getCurrentUserKey()
        )
    }
}
