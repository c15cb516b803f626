/*
 * Holds the attachment screen's state as LiveData: how many images and documents are on offer, the
 * chosen attachment and link, and flags for upload, selection, link limit and loading. The UI sets
 * imageCount and documentCount, then reports each selection change through updateSelectionState,
 * which derives the all-selected and upload-enabled flags. Links go through addLink, which caps
 * them at ten via checkLinkLimit. uploadAttachment picks an upload path by the attachment's
 * runtime type, and the companion helpers post loading, error and success values.
 */
package app.attachments

import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attachments.model.AttachmentFileType
import app.attachments.repository.AttachmentsRepository
import app.imageedit.ImageEdit
import app.ui.NavigationViewModel
import attachment.dto.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.clevelansc.R
import data.attachments.AttachmentMapper
import extensions.isNotPositive
import extensions.isPositive
import java.io.InputStream
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AttachmentViewModel(
    val repository: AttachmentsRepository,
    val mapper: AttachmentMapper
) : NavigationViewModel() {

    /**
     * Set by the caller before updateSelectionState; only a positive value makes that method
     * refresh the all-images flag.
     */
    var imageCount: Int = 0

    var documentCount: Int = 0

    val attachments = MutableLiveData<ArrayList<Attachment>>()

    val selectedAttachment = MutableLiveData<Attachment>()
    val selectedAttachmentLiveData: LiveData<Attachment>
        get() = selectedAttachment

    private val isUploadEnabled = MutableLiveData(false)
    val isUploadEnabledLiveData: LiveData<Boolean>
        get() = isUploadEnabled

    private val allImagesSelected = MutableLiveData(false)
    val allImagesSelectedLiveData: LiveData<Boolean>
        get() = allImagesSelected

    private val allDocumentsSelected = MutableLiveData(false)
    val allDocumentsSelectedLiveData: LiveData<Boolean>
    get() = allDocumentsSelected

    /**
     * addLink changes this list in place, so this LiveData does not emit on additions; hasLinks
     * and selectedLink carry the change.
     */
    val links = MutableLiveData(arrayListOf<Link>())

    private val selectedLink = MutableLiveData<Link>()
    val selectedLinkLiveData: LiveData<Link>
        get() = selectedLink

    private val linkLimitReached = MutableLiveData(false)
    val linkLimitReachedLiveData: LiveData<Boolean>
        get() = linkLimitReached

    val folderId = MutableLiveData<String?>()

    private val errorMessage = MutableLiveData<Int>()
    val errorMessageLiveData: LiveData<Int>
        get() = errorMessage

    private val successMessage = MutableLiveData<Int>()
    val successMessageLiveData: LiveData<Int>
        get() = successMessage

    val isLoading = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean>
        get() = isLoading

    private val hasLinks = MutableLiveData(false)
    val hasLinksLiveData: LiveData<Boolean>
        get() = hasLinks

    val isSelectionValid = MutableLiveData(true)
    val isSelectionValidLiveData: LiveData<Boolean>
        get() = isSelectionValid

    val canAddMore = MutableLiveData(false)
    val canAddMoreLiveData: LiveData<Boolean>
        get() = canAddMore

    val uploadStatus: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Example: with 9 links the first check is false, the link is added, and the second check sees
     * 10 and sets the limit flag; with 10 links nothing is added.
     */
    fun addLink(link: Link) {
        if (!checkLinkLimit(links.value)) {
            links.value?.add(link)
            selectedLink.value = link
            hasLinks.value = true
        }
        checkLinkLimit(links.value)
    }

    fun updateSelectionState(selectedItems: ArrayList<Attachment>?) {
        // A null selection gives a null count, which never equals imageCount, so the flag becomes
        // false.
        if (imageCount.isPositive()) {
            allImagesSelected.value =
                selectedItems?.count {
                    AttachmentFileType.fromMimeType(it.mime_type) == AttachmentFileType.IMAGE
                } == imageCount
        }

        // Any type other than IMAGE or LINK counts as a document here.
        if (documentCount.isPositive()) {
            allDocumentsSelected.value = selectedItems?.count {
                !(
                    AttachmentFileType.fromMimeType(it.mime_type) == AttachmentFileType.IMAGE ||
                        AttachmentFileType.fromMimeType(it.mime_type) == AttachmentFileType.LINK
                    )
            } == documentCount
        }

        // Without per-type limits (both counts zero or below) the pickers stay enabled below 10
        // selected items; a null selection counts as zero items.
        if (imageCount.isNotPositive() && documentCount.isNotPositive()) {
            isUploadEnabled.value = (
                selectedItems?.size ?: 0
                ) < 10
        }
    }

    fun uploadAttachment(
        fileUri: InputStream?,
        picturesDir: java.io.File?,
        attachment: Any,
        fileName: String
    ) {
        // Any other runtime type is ignored. The image branch collects the repository flow in
        // viewModelScope, so it stops when the ViewModel is cleared; a null folderId becomes an
        // empty section name.
        when (attachment) {
            is ImageEdit -> {
                val imageDescription = attachment.imageDescription
                repository.uploadAttachment(
                    sectionName = folderId.value.orEmpty(),
                    createAttachmentRequestDTO = CreateAttachmentRequestDTO(
                        fileName,
                        getMimeType(fileName),
                        imageDescription
                    )
                ).onEach { createPhotoAttachment(this, fileUri, fileName, picturesDir?.path, it) }
                    .launchIn(viewModelScope)
            }
            is VideoAttachment -> {
                viewModelScope.launch { createVideoAttachment(this@AttachmentViewModel, fileName) }
            }
            is Document -> {
                viewModelScope.launch {
                    createDocumentAttachment(this@AttachmentViewModel, fileName, fileUri, picturesDir?.path.orEmpty())
                }
            }
        }
    }

    /** Drops the current attachment and link selection, so the caller receives none. */
    fun clearSelection() {
        selectedAttachment.value = null
        selectedLink.value = null
    }

    /**
     * Writes the flag before returning it, so even a read-only call updates observers; 10 or more
     * links reach the cap, and a null list counts as none.
     */
    fun checkLinkLimit(links: ArrayList<Link>?): Boolean {
        linkLimitReached.value = (links?.size ?: 0) >= 10
        return linkLimitReached.value == true
    }
    fun notifyUploadSucceeded() = showSuccess(this)

    fun notifyUploadFailed() = showError(this)

    companion object {

        // Uses postValue, so these helpers can run from a background coroutine; the message is a
        // string resource id.
        @JvmStatic
        fun showError(viewModel: AttachmentViewModel) {
            viewModel.isLoading.postValue(false)
            viewModel.errorMessage.postValue(R.string.error_message)
        }

        @JvmStatic
        fun showSuccess(viewModel: AttachmentViewModel) {
            viewModel.isLoading.postValue(false)
            viewModel.successMessage.postValue(R.string.success_message)
        }

        @JvmStatic
        fun getMimeType(fileName: String): String {
            val extension =
                fileName.substring(fileName.lastIndexOf('.') + 1)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            return mimeType ?: "application/octet-stream"
        }
    }
}
