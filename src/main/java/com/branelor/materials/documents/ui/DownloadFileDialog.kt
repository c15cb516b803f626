/*
 * Downloads one file as soon as its view is created. The file comes from the navigation arguments
 * and is bound into the layout. A receiver for DownloadManager's download-complete broadcast is
 * registered and the request is enqueued, saving to the public Downloads folder as name.extension.
 * downloadId keeps the enqueued id for the receiver side. The receiver is unregistered in
 * onDestroy. The dialog has no title, a transparent background and full screen width.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.documents.databinding.DocumentsFileItemBinding
import app.documents.adapters.DownloadCompleteReceiver
import app.documents.adapters.DownloadFileDialogArgs
import app.submitassignment.ActionClickListener2

class DownloadFileDialog : DialogFragment() {
    private val viewModel: DownloadFileDialogArgs by navArgs()
    private lateinit var binding: DocumentsFileItemBinding

    lateinit var onDownloadComplete: BroadcastReceiver
    lateinit var downloadManager: DownloadManager
    /**
     * It stays -1 until enqueue returns the real id in onViewCreated.
     */
    var downloadId = -1L


    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DocumentsFileItemBinding.inflate(inflater).apply {

                file = viewModel.file
            }

        return binding.getRoot()
    }


    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onViewCreated; onDownloadComplete is only assigned
        // there.
        requireActivity().unregisterReceiver(onDownloadComplete)
    }

    override fun onStart() {
        super.onStart()
        //Set the width to match the screen and wrap the height
        dialog?.window?.apply {
            // Runs on every start after the dialog is shown, so the width set in onCreateDialog is
            // applied again along with a wrap-content height.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val file = viewModel.file
        binding.apply {
            actionButton.setOnClickListener(
                ActionClickListener2(
                    4,
                    this@DownloadFileDialog
                )
            )

        }

        // Initialize the DownloadManager and DownloadCompleteReceiver
        downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        onDownloadComplete = DownloadCompleteReceiver(this)
        // The receiver is registered before enqueueing, so a completion broadcast for this
        // download cannot arrive before it is listening.
        requireContext().registerReceiver(
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        // Queue the download request
        val request = DownloadManager.Request(Uri.parse(viewModel.file.url.replace(" ", "%20")))
            .setAllowedOverRoaming(true)
            .setVisibleInDownloadsUi(true)
            .setTitle(String.format("%s.%s", file.fileName, file.fileExtension))
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                String.format("%s.%s", file.fileName, file.fileExtension)
            )

        downloadId = downloadManager.enqueue(request)

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature must be requested before content is set, which is why this happens
            // here in onCreateDialog.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            window?.apply {
                val params = WindowManager.LayoutParams()
                // Starting from the window's current attributes keeps everything else as it is and
                // changes only the width.
                params.copyFrom(attributes)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = params
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }

    }

}
