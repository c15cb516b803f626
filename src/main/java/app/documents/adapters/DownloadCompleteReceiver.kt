/*
 * Handles the broadcast sent when a download finishes. If the broadcast is for this dialog's
 * download, it checks that download's status and shows a toast on success.
 */
package app.documents.adapters

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.DownloadFileDialog

class DownloadCompleteReceiver(private val dialog: DownloadFileDialog) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        // A missing intent or extra gives -1, so such a broadcast matches only when the dialog's
        // id is also -1.
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
        if (dialog.downloadId == id) {
            dialog.downloadManager.query(DownloadManager.Query().setFilterById(id)).apply {
                if (moveToFirst() && getInt(getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    Toast.makeText(dialog.requireContext(), R.string.success_file_download, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Runs for every broadcast, so the dialog closes even when the id differs or the download
        // failed.
        dialog.dialog?.dismiss()
    }
}
