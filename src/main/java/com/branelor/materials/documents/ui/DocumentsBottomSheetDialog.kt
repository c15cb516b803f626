/*
 * Shows a bottom sheet of actions for a document or folder taken from the navigation arguments.
 * The isRooms flag decides which buttons appear. With it set, share and copy link are hidden, and
 * download is hidden for folders too. Without it, the details button is hidden. getFileDocument
 * turns a folder argument into a DocumentsFileUI that has the folder's name and id. That result
 * feeds the binding, the document property, documentsArgs and the navigation that follows a
 * granted permission.
 */
package com.branelor.materials.documents.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.PermissionChecker
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.DismissibleSheet
import app.attachments.MultiActionClickListener
import app.attachments.SheetClickListener
import app.observers.SchoolMenuClickListener
import callbacks.DocumentSheetDismissCallback
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.DocumentsDirections
import permissions.PermissionsManager
import app.documents.adapters.DocumentsBottomSheetDialogArgs
import app.documents.databinding.FileActionsBinding

class DocumentsBottomSheetDialog : BottomSheetDialogFragment(), DismissibleSheet, injection.Injectable {
    /**
     * Set by no screen; copy link and send run through their click listeners instead.
     */
    var callback: DocumentSheetDismissCallback? = null
    /**
     * Despite its name, this holds the navigation arguments, read lazily through navArgs. navArgs
     * throws if the fragment has no arguments.
     */
    private val viewModel: DocumentsBottomSheetDialogArgs by navArgs()
    /**
     * Set in onCreateView. It must not be read before that, for example in onAttach.
     */
    private lateinit var binding: FileActionsBinding
    val permissionsManager = PermissionsManager()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FileActionsBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.file = getFileDocument()
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, as when the request is interrupted, does nothing.
        if (grantResults.isNotEmpty()) {
            // Once the permission is granted, continue to the download screen
            if (grantResults.contains(PermissionChecker.PERMISSION_GRANTED) && requestCode == 155) {
                findNavController().navigate(
                    DocumentsDirections.actionOpenDocuments(
                        getFileDocument()
                    )
                )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rooms mode with a file shows download and details. Rooms mode with a folder shows
        // details only. Outside rooms mode, share, copy link and download are shown.
        if (viewModel.isRooms) {
            binding.shareButton.visibility = View.GONE
            binding.copyLinkButton.visibility = View.GONE
            if (viewModel.file is DocumentsFolderUI) {
                binding.downloadButton.visibility = View.GONE
            }
        } else {
            binding.viewDetailsButton.visibility = View.GONE
        }
        binding.apply {
            copyLinkButton.setOnClickListener(MultiActionClickListener(2, this@DocumentsBottomSheetDialog))
            downloadButton.setOnClickListener { view ->
                view.requestDownload(this@DocumentsBottomSheetDialog)
            }
            shareButton.setOnClickListener(SchoolMenuClickListener(4, this@DocumentsBottomSheetDialog))
            viewDetailsButton.setOnClickListener { view ->
                callback?.let { view.deleteDocument(getFileDocument(), it) }
            }
            // Replaces the listener set just above: the button opens the file's details
            viewDetailsButton.setOnClickListener(SheetClickListener(5, this@DocumentsBottomSheetDialog))
        }
    }

    /**
     * Recomputed on each access, so a folder argument yields a new converted object every time.
     */
    val document: DocumentsFileUI get() = getFileDocument()

    /**
     * Example: a folder "Reports" with id 7 becomes a DocumentsFileUI named "Reports" with id 7.
     * Only the name and id are carried over. Other fields keep the constructor's defaults.
     */
    fun getFileDocument(): DocumentsFileUI = if (viewModel.file is DocumentsFolderUI) {
        DocumentsFileUI(fileName = (viewModel.file as DocumentsFolderUI).folderName).apply {
            id = viewModel.file.id
        }
    } else {
        // An argument that is neither a folder nor a file makes this cast throw
        // ClassCastException.
        viewModel.file as DocumentsFileUI
    }

    /** The file the download screen opens with. */
    fun documentsArgs(): DocumentsFileUI = getFileDocument()
}
