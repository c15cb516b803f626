/*
 * Backs a chat thread screen, holding the selected thread, its paged messages, attachments,
 * recipients and report state as LiveData and StateFlow, and taking user intents through
 * handleAction. Setting selectedThread through selectThread drives threadMessages, while
 * LoadThread separately streams that thread's attachments. A send goes through the repository and
 * then stores the same message again with a status that depends on the outcome, so the stored row
 * follows each attempt. Recipients are collected from the repository once the view model is built,
 * minus the current user, and filtered by recipientQuery. One-off events go out on a SharedFlow of
 * Effect, while outcomes and progress show through resultState and isCreating.
 */
package app.messages.thread

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.chat.messagethread.MessagesThreadRepository
import app.chat.messagethread.unflagMessageCoroutine
import app.ui.NavigationViewModel
import app.wards.WardsRepository
import app.attachments.repository.AttachmentsRepository
import app.classes.ClassesRepository
import model.CurrentUserInfo
import common.DispatchersProvider
import app.dates.DateFormatProvider
import feature.flags.Event
import logging.DebugLogger
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import app.attachments.model.AttachmentUiModel
import app.messagethread.paging.MessageThreadDependencies
import feature.flags.UiState
import feature.flags.FeatureFlagClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MessagesThreadViewModel(
    private val application: Application,
    roomsInfoRepository: WardsRepository,
    val messagesRepository: MessagesThreadRepository,
    val classRepository: ClassesRepository,
    private val attachmentsRepository: AttachmentsRepository,
    private val messageMapper: ThreadMappers,
    private val threadDataSource: MessageThreadDependencies,
    val flagManager: FeatureFlagClient,
    val dispatchers: DispatchersProvider
) : NavigationViewModel() {

    /**
     * Intents passed to handleAction; every case launches its own coroutine, so handleAction
     * returns at once.
     */
    sealed class Action {
        class LoadThread(val id: String) : Action()
        class SendMessage(val message: MessageUI) : Action()
        class ResendMessage(val message: MessageUI) : Action()
        class DeleteMessage(val message: MessageUI) : Action()
        object Refresh : Action()
        class CopyMessage(val message: MessageUI) : Action()
    }

    /**
     * Sent through sideEffectChannel, which has no replay, so a newly subscribed collector does
     * not receive an effect that was emitted earlier.
     */
    sealed class Effect {
        class ShowMessage(val message: MessageUI) : Effect()
        class ShowMessageId(val messageId: String) : Effect()
        class ShowMessageDetails(val message: MessageUI) : Effect()
        class ShowAttachmentPreview(val message: MessageUI) : Effect()
        class EditMessage(val messageId: String, val content: String) : Effect()
        object Dismiss : Effect()
    }

    /**
     * Read and cast once at construction; if userState holds anything other than CurrentUserInfo,
     * the cast throws and the view model cannot be built.
     */
    val currentUser = (roomsInfoRepository.userState.value as CurrentUserInfo)

    val isLoading = MutableStateFlow(false)

    val pagingState = MutableStateFlow(Event(0))

    val pagingStateLive = pagingState.asLiveData(dispatchers.io)

    //region Thread creation
    val selectedThread = MutableLiveData<ThreadUI>()

    val threadMode = MutableLiveData(ThreadMode.NewThread)
    val threadModeLive = threadMode
    /**
     * True for every mode except ExistingThread, e.g. NewThread and SearchingRecipients both map
     * to true.
     */
    val threadModeFiltered = threadModeLive.map { mode -> mode != ThreadMode.ExistingThread }

    val searchQuery = MutableLiveData("")
    val searchQueryLive = searchQuery

    val resetSignal = MutableLiveData<Any>()
    val resetSignalLive = resetSignal

    private val messageEvents = MutableLiveData<Any>()

    /**
     * Each new selectedThread value builds a fresh listing bound to viewModelScope, and switchMap
     * moves observers onto that listing's pagedList, so pages of an earlier thread stop arriving.
     */
    val threadMessages = selectedThread
        .map { threadUI ->
            threadDataSource.getMessagesListing(
                chatThreadId = threadUI.id,
                scope = viewModelScope
            )
        }
        .switchMap { listing -> listing.pagedList }

    val effects = MutableLiveData<Any>()

    val recipientQuery = MutableLiveData("")

    // All recipients
    private val recipients = MutableLiveData<List<RecipientUI>>()

    // Merged source of recipients to display
    private val recipientsMerged = MediatorLiveData<List<RecipientUI>>().apply {
        // The only source is recipients, so the list is recomputed when recipients changes, using
        // recipientQuery's value at that moment; a null or blank query passes the whole list
        // through.
        addSource(recipients) { recipients ->
            val query = recipientQuery.value
            // filter
            val list = when {
                query.isNullOrBlank() -> recipients
                else -> recipients.filter { participant ->
                    participant.search(query)
                }
            }
            this.value = list
        }
    }

    val isCreating = MutableLiveData(false)
    val isCreatingLive = isCreating

    val resultState = MutableLiveData<ResultState>()
    val resultStateLive = resultState

    val isSearching = MutableLiveData<Boolean>()

    val isKeyboardVisible = MutableLiveData<Boolean>()
    val isKeyboardVisibleLive = isKeyboardVisible
    //endregion

    val sideEffectChannel = MutableSharedFlow<Effect>()
    val sideEffects = sideEffectChannel.asSharedFlow()

    val pendingNavigation = MutableLiveData<ResultState>()
    val pendingNavigationLive = pendingNavigation

    /**
     * Stays below recipients and currentUser, which updateRecipients uses, because Kotlin runs
     * initializers and init blocks from top to bottom.
     */
    init {
        updateRecipients()
    }

    val recipientsLive = recipientsMerged

    val attachmentsState = MutableStateFlow<List<RecipientUI>>(emptyList())

    val attachmentsStateLive = attachmentsState

    val attachments = MutableLiveData<List<AttachmentUiModel>>()
    val attachmentsLive = attachments

    val selectedAttachments = MutableLiveData<List<AttachmentUiModel>>()
    val selectedAttachmentsLive = selectedAttachments

    /**
     * Gives "<resolved-at text> <date> <at text> <time>". resolvedAt is parsed with serverPattern
     * and formatted once with datePattern and once with timePattern. If parsing fails, nothing is
     * thrown: the exception is logged and the current time is shown instead.
     */
    fun formatResolvedAt(resolvedAt: String): String {
        val resolvedAtTxt = application.getString(R.string.flag_resolved_at)
        val dayAndMonth = SimpleDateFormat(
            DateFormatProvider.getFactory().datePattern(),
            Locale.getDefault()
        )

        val newDateFormat = SimpleDateFormat(
            DateFormatProvider.getFactory().serverPattern,
            Locale.getDefault()
        )
        var date: Date?
        try {
            date = newDateFormat.parse(resolvedAt)
        } catch (e: ParseException) {
            e.printStackTrace()
            DebugLogger.log(e.message)
            date = Calendar.getInstance().time
        }
        val dayAndMonthEFmt = date?.let {
            dayAndMonth.format(it)
        }
        val atTxt = application.getString(R.string.at)

        val timeFmt = SimpleDateFormat(
            DateFormatProvider.getFactory().timePattern(),
            Locale.getDefault()
        )

        val timeParserFormat = SimpleDateFormat(
            DateFormatProvider.getFactory().serverPattern,
            Locale.getDefault()
        )
        // Parsed again into the same variable for the time part, with the same fallback to now.
        try {
            date = timeParserFormat.parse(resolvedAt)
        } catch (e: ParseException) {
            e.printStackTrace()
            DebugLogger.log(e.message)
            date = Calendar.getInstance().time
        }
        val timeStr = date?.let {
            timeFmt.format(it)
        } ?: ""
        val dateStr = dayAndMonthEFmt ?: ""

        return "$resolvedAtTxt $dateStr $atTxt $timeStr"
    }

    private fun updateRecipients() {
        viewModelScope.launch {
            // Collects for as long as viewModelScope lives. Only Success replaces recipients; any
            // other state keeps the last list.
            messagesRepository.getMessages().collect { state ->
                when (state) {
                    is UiState.Success -> {
                        // Compares by id, so the signed-in user is left out and only the other
                        // participants are mapped to RecipientUI.
                        val participants = state.data
                            .participants
                            .filter { it.id != currentUser.id }
                            .map { recipient ->
                                messageMapper.toRecipientUI(recipient)
                            }
                        this@MessagesThreadViewModel.recipients.value = participants
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCleared() {
        // Leaving the screen drops its subscription to the open thread's socket; no thread, nothing to stop.
        messagesRepository.handleAction(selectedThread.value?.id ?: "")
    }

    private var attachmentsJob: Job? = null

    fun handleAction(action: Action) {
        when (action) {
            is Action.LoadThread -> {
                attachmentsJob?.cancel()
                // Runs on the io dispatcher, so results are written with postValue. Each message's
                // attachments are flattened into one list, each one stamped with its own message's
                // createdAt; null data gives an empty list.
                attachmentsJob = viewModelScope.launch(dispatchers.io) {
                    // A new LoadThread cancels the earlier load, so only the latest thread writes
                    // into attachments.
                    messagesRepository.getChatThreadAttachments(action.id, null).collect { state ->
                        if (state is UiState.Success) attachments.postValue(state.data?.messages.orEmpty().flatMap { m -> m.messageAttachments.map { messageMapper.toAttachmentUIWithDate(it, m.createdAt) } })
                    }
                }
            }

            is Action.SendMessage -> viewModelScope.launch {
                // sendMessage starts its own collector in viewModelScope, so this coroutine ends
                // right after the call.
                sendMessage(messageMapper.toMessage(action.message))
            }

            is Action.ResendMessage -> viewModelScope.launch {
                // Stores the message with status 1 before the send starts; sendMessage then stores
                // it again with 3 on Success or 2 on Error. resendMessage follows the same steps.
                with(messageMapper) {
                    messagesRepository.insertMessage(
                        toMessage(action.message.copy(status = 1))
                    )
                    sendMessage(message = toMessage(action.message).copy(status = 1))
                }
            }

            is Action.DeleteMessage -> viewModelScope.launch {
                val message = messageMapper.toMessage(action.message)

                // Both ids come from the mapped Message, so the thread is the one the message
                // carries, not selectedThread.
                messagesRepository.deleteMessage(
                    chatThreadId = message.chatThreadId,
                    chatMessageId = message.id
                )
            }

            Action.Refresh -> viewModelScope.launch {
                pagingState.value = Event(0)
            }

            is Action.CopyMessage -> viewModelScope.launch {
                // With the default MutableSharedFlow settings, emit waits for the current
                // collectors of sideEffects; if none is collecting, the effect is not kept.
                sideEffectChannel.emit(Effect.EditMessage(action.message.id, action.message.content))
            }
        }
    }

    fun deleteMessage(message: MessageUI) = handleAction(Action.DeleteMessage(message))

    fun resendMessage(message: MessageUI) {
        viewModelScope.launch {
            with(messageMapper) {
                messagesRepository.insertMessage(
                    toMessage(message.copy(status = 1))
                )
                sendMessage(message = toMessage(message).copy(status = 1))
            }
        }
    }

    /**
     * Returns at once and collects the send flow in viewModelScope. On Success the message is
     * stored again with status 3; on Error it is stored with status 2 and resultState becomes
     * Error. Other states store nothing.
     */
    fun sendMessage(message: Message) {
        messagesRepository.sendMessage(message)
            .onEach { state ->
                when (state) {
                    is UiState.Success -> messagesRepository.insertMessage(message.copy(status = 3))
                    is UiState.Error -> {
                        messagesRepository.insertMessage(message.copy(status = 2))
                        onSendMessageFailed()
                    }
                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    private fun onSendMessageFailed() {
        viewModelScope.launch {
            resultState.value = ResultState.Error
        }
    }

    /**
     * selectedThread is set first, which makes threadMessages build this thread's listing; the
     * fetch uses currentUser.userId, not id.
     */
    fun selectThread(threadUI: ThreadUI) {
        selectedThread.value = threadUI
        messagesRepository.getChatThread(
            chatThreadId = threadUI.id,
            userId = currentUser.userId
        )
    }

    enum class ThreadMode {
        NewThread,
        CreatingThread,
        ExistingThread,
        SearchingRecipients
    }

    enum class ResultState {
        Reset,
        Success,
        Error
    }

    companion object {
        /**
         * Only the exact string RESOLUTION_TYPE_RESOLVED gives false; every other value gives
         * true.
         */
        fun isNotResolved(resolution: String): Boolean =
            resolution != "RESOLUTION_TYPE_RESOLVED"
    }

    // The names the thread's listeners and coroutines use for the members above.
    val threadMapper: ThreadMappers get() = messageMapper
    val _pagingState get() = pagingState
    val _attachmentsStateLive get() = attachmentsStateLive
    val repository: MessagesThreadRepository get() = messagesRepository

    /** Whether a flag with this resolution type still hides the message; a missing one counts as not resolved. */
    fun isNotResolved(resolutionType: String?): Boolean = resolutionType != "RESOLUTION_TYPE_RESOLVED"

    /** A flagged message shows its timestamp only once its flag is resolved. */
    fun canShowTimestamp(resolutionType: String): Boolean = !isNotResolved(resolutionType)

    /** Navigation asked for by the thread's sheets; the thread screen performs it. */
    val _pendingNavigationLive = MutableLiveData<NavDirections>()

    /** The thread of the message being reported on the report screen. */
    var reportThreadId = ""

    /** Reports a message; isCreating is true while the report is sent, resultState gives the outcome. */
    fun reportMessage(messageId: String, additionalInfo: String, reasonType: String) {
        // Set before launching, so the screen sees the busy state at once. reportThreadId is read
        // when the coroutine starts, so it must already hold the reported message's thread. Each
        // emitted state is passed to SubmitReportCoroutine along with this view model.
        isCreating.value = true
        viewModelScope.launch {
            messagesRepository.flagMessage(reportThreadId, messageId, reasonType, additionalInfo).collect { SubmitReportCoroutine(this@MessagesThreadViewModel)(it) }
        }
    }

    /** A failed background send shows the send-failed state. */
    fun onRequestFailed() {
        // Writes value directly, so it must be called on the main thread; onSendMessageFailed
        // instead sets the same state from inside viewModelScope.
        resultState.value = ResultState.Error
    }

    /** Looks for an existing thread with exactly these participants in the current class. */
    fun findChatThread(participantIds: List<String>) {
        viewModelScope.launch { FindChatThreadCoroutine(this@MessagesThreadViewModel, participantIds).invoke(this) }
    }

    /**
     * Removes the flag with this id (the one the remove-flag sheet hands back); once removed, the
     * stored message that carried it is stored unflagged, so its row shows unflagged.
     */
    fun unflagMessage(messageFlagId: String?) {
        // A null id ends here, with no request and no refresh.
        if (messageFlagId == null) return
        viewModelScope.launch {
            messagesRepository.unflagMessageCoroutine(messageFlagId).collect { state ->
                val flagged = threadMessages.value?.firstOrNull { it?.flagDetails?.messageFlagId == messageFlagId }
                if (state is UiState.Success && flagged != null) {
                    // Rereads the stored message and writes it back with only isFlagged and
                    // flagDetails cleared.
                    messagesRepository.insertMessage(messagesRepository.getMessageById(flagged.id).copy(isFlagged = false, flagDetails = null))
                }
                // Runs for every emitted state, whether it is Success or not.
                handleAction(Action.Refresh)
            }
        }
    }
}
