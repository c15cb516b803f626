/*
 * Holds the submit-assignment screen's state: the assignment, title, comment, selected files and
 * links, busy and upload flags, and one-shot events. Click listeners add picks through
 * addAttachment and addLink, which replace the selection list so observers see a new value.
 * updateHasChanges compares that selection and the comment against the draft. The work callbacks
 * clear the busy flag, and the event flows drop a new emission while one is still buffered.
 * Clearing the model stops the message socket when a message id is set, and many getters expose
 * the same backing state under other names.
 */
package app.submitassignment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.assignments.AssignmentsRepository
import app.attachments.Link
import app.attachments.model.AttachmentFileType
import app.attachments.model.AttachmentUiModel
import app.attachments.repository.AttachmentsRepository
import app.auth.repository.AuthRepository
import app.chat.messagethread.MessagesThreadRepository
import app.classes.ClassesRepository
import app.submission.ui.AssignmentSubmissionUI
import app.ui.BaseObservableViewModel
import app.utils.BooleanUtils
import app.wards.WardsRepository
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDirections
import android.content.Intent
import repository.SubmitAssignmentRepository
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.clevelansc.R
import feature.flags.Event
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class SubmitAssignmentViewModel(
    val application: Application,
    val authRepository: AuthRepository,
    private val submitAssignmentRepository: SubmitAssignmentRepository,
    val classesRepository: ClassesRepository,
    val messageThreadRepository: MessagesThreadRepository,
    roomsInfoRepository: WardsRepository,
    val mapper: AssignmentMapper,
    val attachmentsRepository: AttachmentsRepository,
    private val assignmentsRepository: AssignmentsRepository
) : BaseObservableViewModel() {
    /**
     * The value is read once at construction, so later updates to userStateFlow are not seen here.
     */
    private val classInfo = roomsInfoRepository.userStateFlow.value
    private val _hasChanges = MutableLiveData<Boolean>()
    val hasChangesLiveData = _hasChanges
    private val _uploadInProgress = MutableLiveData<Boolean>()
    val uploadInProgressLiveData = _uploadInProgress
    private val _uploadProgress = MutableLiveData<Int>()
    val uploadProgressLiveData = _uploadProgress
    /**
     * With one extra slot and DROP_LATEST, emit never suspends, and an event emitted while another
     * is still buffered is lost.
     */
    private val _submitEvents =
        MutableSharedFlow<ViewEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    val submitEventsFlow = _submitEvents.asSharedFlow()
    private val _assignmentFlow = MutableStateFlow<AssignmentUI>(AssignmentUI())
    /**
     * asLiveData collects the state flow only while the LiveData has an active observer.
     */
    val assignment = _assignmentFlow.asLiveData()
    private val _isBusy = MutableLiveData<Boolean>()
    val isBusyLiveData = _isBusy
    private val _titleFlow = MutableStateFlow<String>(application.getString(R.string.submit_assignment))
    val title = _titleFlow.asLiveData()
    val actionLabel = MutableLiveData(AssignmentStatus.TurnIn)
    private val _submitType = MutableLiveData<SubmitButtonState>()
    val submitTypeLiveData = _submitType
    val comment = MutableLiveData<String>()
    val attachments = MutableLiveData<ArrayList<AttachmentUiModel>>()
    private val _selectedAttachments = MutableStateFlow<List<AttachmentUiModel>>(emptyList())
    /**
     * The value stays null until an observer is active, which is why readers of .value fall back
     * to empty.
     */
    val selectedAttachments = _selectedAttachments.asLiveData()
    /**
     * The saved submission that updateHasChanges compares the comment and selection against.
     */
    var draft = AssignmentSubmissionUI()

    private val closeEvent = MutableLiveData<Event<Boolean>>()
    val closeEvent_ = closeEvent
    private val _messageSentEvents =
        MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    val messageSentEventsFlow = _messageSentEvents
    val currentUser = authRepository.userState.asLiveData()
    private val submit = MutableLiveData<SubmissionUI>()
    val selectedIndex = MutableLiveData(-1)

    // The attachment picked for viewing; -1 when none is pending.
    val attachmentPosition get() = selectedIndex
    val selectedIndexLiveData = selectedIndex
    /**
     * An empty id means there is no socket for onCleared to stop.
     */
    private val messageId = MutableStateFlow<String>("")

    fun updateHasChanges() {
        // A null comment counts as empty and a null selection as an empty list. For example, if
        // the draft response is "Hi" and the comment is "Hi" but one link has been added, the
        // lists differ and true is posted.
        _hasChanges.postValue((draft.response != comment.value ?: "") || (draft.attachments != selectedAttachments.value ?: emptyList<AttachmentUiModel>()))
    }

    fun uploadFiles() {
        // Nothing is deleted while a submission is busy.
        if (!BooleanUtils.isTrue(isBusyLiveData.value)) {
            selectedAttachments.value?.takeIf { it.isNotEmpty() }?.let { list ->
                val ids = list.filter { it.typeCode == 2 }.map { it.id }
                // Launched in GlobalScope so the deletion keeps running after the screen is popped
                // and this model is cleared.
                attachmentsRepository.deleteAttachments("assignments", ids)
                    .launchIn(GlobalScope)
            }
        }
    }

    override fun onCleared() {
        messageId.value.takeIf { it.isNotEmpty() }?.let {
            messageThreadRepository.stopSocket(it)
        }
    }

    fun setUploadProgress(progress: Int) {
        // Receiving a progress value marks the upload as no longer in progress, and postValue lets
        // this be called off the main thread.
        _uploadInProgress.postValue(false)
        _uploadProgress.postValue(progress)
    }

    fun requestClose() {
        // Setting value directly means this must be called on the main thread.
        closeEvent.value = Event(true)
    }

    fun submit(submission: SubmissionUI) {
        submit.value = submission
        // The due date is read from the state flow at call time.
        navigate(ViewSubmissionHistoryDirections(submission, _assignmentFlow.value.dueDate))
    }

    /** The submit work failed: the form can be used again. */
    fun onWorkFailed() {
        // Setting value directly means both work callbacks must run on the main thread.
        _isBusy.value = false
    }

    /** The submit work finished: the form is released and the success is shown. */
    fun onWorkSucceeded() {
        _isBusy.value = false
        showSuccess()
    }

    /**
     * These aliases send both callback names to the same handling.
     */
    fun onSubmitFailed() = onWorkFailed()

    fun onSubmitSucceeded() = onWorkSucceeded()

    fun messageSentSuccessfully() {
        // The emit runs in viewModelScope, so it is cancelled if the model is cleared first.
        viewModelScope.launch {
            _submitEvents.emit(ViewEvent.MessageSent)
        }
    }

    fun addAttachment(attachment: Attachment) {
        // A new list is needed because StateFlow ignores an assignment equal to the current value,
        // so editing the list in place would notify no one.
        val newList = _selectedAttachments.value.toMutableList()
        newList.add(mapper.toAttachmentData(attachment))
        _selectedAttachments.value = newList
    }

    /**
     * The URL fills id, url and fileName, so adding the same URL twice gives two equal entries.
     */
    fun addLink(link: Link) {
        val newList = _selectedAttachments.value.toMutableList()
        val url = link.url
        newList.add(
            AttachmentUiModel(
                id = url,
                url = url,
                fileName = url,
                mimeType = AttachmentFileType.LINK.name
            )
        )
        _selectedAttachments.value = newList
    }

    // The names the screens, the bindings and the helpers of this package use for the state above.
    val assignmentLiveData get() = assignment
    val assignmentFlow get() = _assignmentFlow
    val selectedAttachmentsFlow get() = _selectedAttachments
    /**
     * Returns the same LiveData as selectedAttachments.
     */
    val uiEventsLiveData get() = selectedAttachments
    val submitType get() = _submitType
    val titleFlow get() = _titleFlow
    val uploadInProgress get() = _uploadInProgress
    val commentFlow get() = comment
    val submissionRepository get() = submitAssignmentRepository
    val repository get() = assignmentsRepository
    val assignmentsRepositoryState get() = assignmentsRepository.assignmentState
    val viewEvents get() = _submitEvents
    val messageIdFlow get() = messageId
    val messageSentFlow get() = _messageSentEvents
    val currentUserInfo get() = classInfo
    val closeScreen get() = closeEvent
    /**
     * closeScreen, closeEventLiveData and closeEvent_ all return the same LiveData.
     */
    val closeEventLiveData get() = closeEvent
    val openAttachmentPosition get() = selectedIndex
    val assignmentStatus get() = actionLabel

    /** Set for a guardian; a submitted assignment is read only. */
    val submitted = MutableLiveData<Boolean>()
    val actionSheet = MutableLiveData<DialogFragment?>()
    // A question handed to AssignmentMessageThreadWorker is confirmed through its work state, so
    // leaving the screen waits for that rather than for the hand-over.
    val messageSentEvent = MutableLiveData<Unit>()
    val clearQuestion = MutableLiveData<Unit>()
    val closeAttachments = MutableLiveData<Unit>()
    val navigation = MutableLiveData<NavDirections>()
    val openFile = MutableLiveData<Intent>()

    fun submitAssignment() = submitForm()

    /** Sends the question to the assignment's teacher in the class chat. */
    fun sendMessage(text: String) = SubmitAssignmentSendMessage(this, text).createChatThread(viewModelScope)


    /**
     * Events for submitEventsFlow, and only MessageSent is emitted in this class.
     */
    sealed class ViewEvent {
        object MessageSent : ViewEvent()
        object Dismissed : ViewEvent()
    }
}
