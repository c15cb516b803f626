/*
 * Another dispatcher that casts target according to actionId. It can start a video pick, forward a
 * send click to HaveQuestionView, copy a document link to the clipboard, or open the message
 * thread graph. As in the other listeners, a mismatched target type fails the cast when the view
 * is clicked.
 */
package app.attachments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.clevelansc.R
import com.branelor.core_ui.HaveQuestionView
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.rooms.messages.list.ui.MessagesListFragment

class MultiActionClickListener(val actionId: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                val self = target as AttachmentsBottomSheetDialog
                // The picked video comes back to this sheet's activity-result handling under
                // request code 4321.
                self.startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 4321)
            }
            1 -> HaveQuestionView.onSendClicked(target as HaveQuestionView)
            2 -> {
                val self = target as DocumentsBottomSheetDialog
                val clipboard = self.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip's label is the copy_link string and its text is the document URL. The
                // same string is reused for the confirmation toast.
                val clip = ClipData.newPlainText(self.requireContext().getString(R.string.copy_link), self.getFileDocument().url)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(self.requireContext(), R.string.copy_link, Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Every id other than 0, 1 and 2 lands here.
                val self = target as MessagesListFragment
                val navController = NavHostFragment.findNavController(self)
                navController.navigate(R.id.messages_thread_nav_graph, null, null, null)
            }
        }
    }
}
