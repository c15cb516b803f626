/*
 * Shows a bottom sheet where the user adds images, documents, videos or links for a section,
 * uploads each picked file through AttachmentViewModel and hands the result back to the caller.
 * show() stores two callback lambdas on the instance and packs the starting attachments, links,
 * section name and per-type limits into the arguments. onViewCreated copies those arguments into
 * the view model before its LiveData observers start driving button states, limit banners,
 * snackbars and the loading flag. Each picker reports back through onActivityResult by request
 * code, where the file is checked for type and size, read on the IO dispatcher and handed to the
 * view model on the main dispatcher. When the sheet stops, the view model's current attachment and
 * link selections are passed to the two callbacks.
 */
package com.branelor.attachments

import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.attachments.AttachmentViewModel
import app.attachments.DialogClickListener
import app.attachments.Document
import app.attachments.SheetClickListener
import app.attachments.Link
import app.attachments.VideoAttachment
import app.submitassignment.ClickListener
import app.attachments.model.AttachmentFileType
import extensions.isTrue
import app.imageedit.ImageEdit
import app.ui.AppUtils
import app.ui.AppUtils.showResultSnackbar
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.clevelansc.R
import com.branelor.clevelansc.databinding.AttachmentDialogFragmentBinding
import com.branelor.core_ui.BaseBottomSheetDialogVM
import com.branelor.image_editor.ImageEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class AttachmentsBottomSheetDialog : BaseBottomSheetDialogVM<AttachmentDialogFragmentBinding>() {
    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    lateinit var binding: AttachmentDialogFragmentBinding
    /**
     * Scoped to this fragment and built by viewModelFactory; it holds the selection, limit and
     * upload state that the observers below render.
     */
    val viewModel: AttachmentViewModel by viewModels { viewModelFactory }
    /**
     * Set only by show(), not through the arguments; onStop calls it, so it must be assigned
     * before the sheet first stops.
     */
    lateinit var attachmentListener: (Attachment?) -> Unit
    lateinit var linkListener: (Link?) -> Unit

    companion object {

        /**
         * Both limits are written to the arguments exactly as given, so the default of 0 reaches
         * the view model unchanged.
         */
        fun show(
            fragmentManager: FragmentManager, attachments: ArrayList<Attachment> = arrayListOf(),
            links: ArrayList<Link> = arrayListOf(),
            sectionName: String,
            attachmentListener: (Attachment?) -> Unit,
            linkListener: (Link?) -> Unit = {},
            imagesLimit: Int = 0,
            documentsLimit: Int = 0,
        ) {
            val bottomSheet = AttachmentsBottomSheetDialog()
            // The callbacks go on the instance rather than into the Bundle, so they are not part
            // of the state the arguments carry.
            bottomSheet.attachmentListener = attachmentListener
            bottomSheet.linkListener = linkListener

            val bundle = Bundle()
            // These keys must match the ones read back in onViewCreated.
            bundle.putParcelableArrayList("attachmentsList", attachments)
            bundle.putParcelableArrayList("linksList", links)
            bundle.putString("sectionName", sectionName)
            // Both flags are always false from this entry point, so onViewCreated sets
            // isSelectionValid and canAddMore to false.
            bundle.putBoolean("hideLinks", false)
            bundle.putBoolean("showVideo", false)

            bundle.putInt("imagesLimit", imagesLimit)
            bundle.putInt("documentsLimit", documentsLimit)

            bottomSheet.arguments = bundle
            // The tag is the literal string "javaClass", so every sheet shown this way shares the
            // same tag.
            bottomSheet.show(fragmentManager, "javaClass")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without the container; assigning binding.viewModel lets layout expressions read
        // the view model's state directly.
        binding = AttachmentDialogFragmentBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        binding.viewModel = viewModel
        binding.actionClear.setOnClickListener {
            viewModel.clearSelection()
        }
        binding.actionImages.setOnClickListener {
            checkPermissionAndRequestImages()
        }
        binding.actionLinks.setOnClickListener {
            checkPermissionAndRequestLinks()
        }
        binding.driveOption.setOnClickListener(ClickListener(1, this))
        binding.actionVideo.setOnClickListener {
            checkPermissionAndRequestVideo()
        }
        binding.actionDocuments.setOnClickListener {
            checkPermissionAndRequestDocuments()
        }
        binding.actionClose.setOnClickListener {
            dismiss()
        }
        // actionClearSelection is visible only while hasLinksLiveData emits false.
        viewModel.hasLinksLiveData.observe(viewLifecycleOwner) {
            binding.actionClearSelection.visibility = if (!it) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key reads as 0, because Bundle.getInt defaults to 0.
        viewModel.imageCount = requireArguments().getInt("imagesLimit")
        viewModel.documentCount = requireArguments().getInt("documentsLimit")

        // A missing list skips the update, leaving the view model's own starting values in place.
        requireArguments().getParcelableArrayList<Attachment>("attachmentsList")
            ?.let {
                viewModel.attachments.value = it
                viewModel.updateSelectionState(it)
            }
        requireArguments().getString("sectionName")
            ?.let { viewModel.folderId.value = it }
        requireArguments().getParcelableArrayList<Link>("linksList")?.let {
            viewModel.links.value = it
            viewModel.checkLinkLimit(it)
        }
        // isSelectionValid takes the hideLinks value and canAddMore takes the showVideo value;
        // both are false when the sheet is opened through show().
        viewModel.isSelectionValid.value =
            requireArguments().getBoolean("hideLinks")
        viewModel.isSelectionValid.value =
            requireArguments().getBoolean("hideLinks")
        viewModel.canAddMore.value =
            requireArguments().getBoolean("showVideo")

        viewModel.linkLimitReachedLiveData.observe(viewLifecycleOwner) {
            binding.linkLimitReached.isVisible = it
        }

        viewModel.allImagesSelectedLiveData.observe(viewLifecycleOwner) {
            binding.imagesLimitReached.isVisible = it
        }

        viewModel.allDocumentsSelectedLiveData.observe(viewLifecycleOwner) {
            binding.documentsLimitReached.isVisible = it
        }

        // One flag enables or disables the image, document, video and link actions together;
        // driveOption is not touched here.
        viewModel.isUploadEnabledLiveData.observe(viewLifecycleOwner) {
            binding.actionImages.isEnabled = it
            binding.actionDocuments.isEnabled = it
            binding.actionVideo.isEnabled = it
            binding.actionLinks.isEnabled = it
        }

        // Messages arrive as string resource ids and go through the private overload, which
        // anchors on the dialog window's decor view and falls back to the fragment view.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            showResultSnackbar(it, true)
        }

        viewModel.successMessageLiveData.observe(viewLifecycleOwner) {
            showResultSnackbar(it, false)
        }
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.loading = isLoading.isTrue()
        }
    }

    /**
     * Results other than RESULT_OK, and request codes other than the three pickers', fall through
     * with no effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1234 -> {
                    // Only the first edited image is uploaded; any further images in the list are
                    // ignored.
                    val images: ArrayList<ImageEdit>? =
                        data?.getParcelableArrayListExtra("images")
                    // When this check fails, the error snackbar is shown instead of starting an
                    // upload.
                    if (images?.isNotEmpty().isTrue()) {
                        images?.firstOrNull()?.let {

                            if (isFileSupported(it.uri)) {
                                // Once an upload starts, the sheet can no longer be dismissed by
                                // back press or an outside touch; an unsupported file leaves it
                                // cancelable.
                                isCancelable = false
                                // Read the file off the main thread, then hand it to the view model on the main thread
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val inputStream =
                                        requireActivity().contentResolver.openInputStream(it.uri)
                                    val fileName = if (it.uri.scheme == "file") {
                                        it.uri.lastPathSegment ?: ""
                                    } else {
                                        getFileName(it.uri)
                                    }

                                    launch(Dispatchers.Main) {
                                        viewModel.uploadAttachment(
                                            inputStream,
                                            AppUtils.getPicturesDirectory(this@AttachmentsBottomSheetDialog),
                                            it,
                                            fileName
                                        )
                                    }
                                }
                            } else {
                                isCancelable = true
                            }

                        }
                    } else {
                        showResultSnackbar(binding.root, R.string.error_message, true)
                    }
                }

                3344 -> {
                    // A null result URI ends here silently, with no snackbar.
                    val uri: Uri? = data?.data
                    uri?.let {
                        // The name is resolved before the support check and is resolved again when
                        // the upload is handed over.
                        val fileName = getFileName(it)

                        if (isFileSupported(it)) {
                            isCancelable = false
                            lifecycleScope.launch(Dispatchers.IO) {
                                val inputStream =
                                    requireActivity().contentResolver.openInputStream(
                                        it
                                    )
                                launch(Dispatchers.Main) {
                                    viewModel.uploadAttachment(
                                        inputStream,
                                        AppUtils.getPicturesDirectory(this@AttachmentsBottomSheetDialog),
                                        Document(fileName, it),
                                        getFileName(it)
                                    )
                                }
                            }
                        } else {
                            isCancelable = true
                        }
                    }
                }

                4321 -> {
                    val videoUri: Uri? = data?.data
                    videoUri?.let {
                        if (isFileSupported(videoUri)) {
                            isCancelable = false
                            lifecycleScope.launch(Dispatchers.IO) {
                                val inputStream =
                                    requireActivity().contentResolver.openInputStream(
                                        videoUri
                                    )
                                launch(Dispatchers.Main) {

                                    // The video is wrapped in VideoAttachment with its display
                                    // name, and the same name is passed again as the file name.
                                    viewModel.uploadAttachment(
                                        inputStream,
                                        AppUtils.getPicturesDirectory(this@AttachmentsBottomSheetDialog),
                                        VideoAttachment(
                                            getFileName(videoUri),
                                            videoUri
                                        ), getFileName(it)
                                    )
                                }
                            }
                        } else {
                            isCancelable = true
                        }

                    }
                }
            }
        }
    }

    /**
     * Opens the image editor; the edited images come back in onActivityResult with request code
     * 1234. Picking through the system pickers needs no storage permission.
     */
    fun checkPermissionAndRequestImages() {
        startActivityForResult(Intent(requireContext(), ImageEditorActivity::class.java), 1234)
    }

    /** Opens the link sheet; an inserted link is added to the view model. */
    fun checkPermissionAndRequestLinks() {
        DialogClickListener(0, this).onClick(null)
    }

    /** Opens the system video picker; the video comes back with request code 4321. */
    fun checkPermissionAndRequestVideo() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 4321)
    }

    /** Opens the system document picker; the file comes back with request code 3344. */
    fun checkPermissionAndRequestDocuments() {
        SheetClickListener(0, this).onClick(null)
    }

    /** Shows [messageRes] over the sheet; an error stays until dismissed. */
    private fun showResultSnackbar(@StringRes messageRes: Int, isError: Boolean) {
        (dialog?.window?.decorView ?: view)?.let { AppUtils.showResultSnackbar(it, messageRes, isError) }
    }

    /**
     * Runs each time the sheet stops, including when the app goes to the background, so the
     * callbacks may be called more than once and receive null when nothing is selected.
     */
    override fun onStop() {
        super.onStop()
        attachmentListener(viewModel.selectedAttachmentLiveData.value)
        linkListener(viewModel.selectedLinkLiveData.value)
    }

    /**
     * Prefers the provider's DISPLAY_NAME column. If the query gives no cursor or a null name, it
     * falls back to the last segment of the URI path, and then to an empty string. For example, a
     * URI whose path is /storage/Download/report.pdf and which has no cursor yields report.pdf.
     */
    fun getFileName(uri: Uri): String = requireContext().run {
        val resolver: ContentResolver = contentResolver
        // A null projection returns every column, so DISPLAY_NAME can then be looked up by name.
        val cursor: Cursor? = resolver.query(uri, null, null, null, null)
        cursor?.use {
            val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Only the first row is read; the result of moveToFirst is not checked.
            it.moveToFirst()
            it.getString(nameIndex)
        } ?: uri.path?.let {
            File(it).name
        } ?: ""
    }

    /**
     * Returns true only when the file's extension belongs to a supported attachment type and the
     * provider opens it with a length of at most 200,000,000 bytes. On failure it shows one
     * snackbar if the dialog window exists, and a type error takes priority over a size error.
     */
    fun isFileSupported(uri: Uri): Boolean {
        // Opened only to read its length; a null descriptor is reported and rejected as too large.
        val params = requireContext().contentResolver.openAssetFileDescriptor(uri, "r")
        val context = requireContext()
        // The extension comes from the resolver's MIME type, e.g. image/jpeg gives jpg. A type
        // that MimeTypeMap does not know gives an empty string. The extension is taken from the
        // URI string only when the resolver reports no type at all.
        val extension = context.contentResolver.getType(uri)?.let { type ->
            MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: ""
        } ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())

        // A file counts as supported when any type's extension list contains its extension, after
        // dropping list entries that fromMimeType maps to LINK or UNDEFINED.
        val isFileSupported = AttachmentFileType.values().any {
            val supportedFileTypes = it.extensions.filter {
                val type = AttachmentFileType.fromMimeType(it)
                type != AttachmentFileType.LINK && type != AttachmentFileType.UNDEFINED
            }
            supportedFileTypes.contains(extension)
        }
        if (!isFileSupported) {
            dialog?.window?.decorView?.let {
                showResultSnackbar(it, R.string.file_type_not_supported, true)
            }
        } else if (params == null || params.length > 200000000L) {
            dialog?.window?.decorView?.let {
                showResultSnackbar(it, R.string.file_too_large, true)
            }
        }
        // Repeats the tests of the branches above, so the result agrees with the snackbar shown,
        // or with none when the file passes.
        return isFileSupported && params != null && params.length <= 200000000L
    }
}
