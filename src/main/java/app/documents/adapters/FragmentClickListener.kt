/*
 * Routes clicks for several unrelated screens through one listener, choosing the action from the
 * integer clickType given at construction. The fragment passed in must be the class matching that
 * code; otherwise the cast throws ClassCastException on click. The codes are 0 for documents, 1
 * for sharing a news article, 2 for attachment options, and 3 for reloading a message thread. Any
 * other value navigates up from the thread members screen.
 */
package app.documents.adapters

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import utils.BooleanUtils
import app.messages.thread.MessagesThreadViewModel
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.rooms.message_thread.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment

class FragmentClickListener(
    private val clickType: Int,
    private val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> (fragment as DocumentsFragment).onViewClicked()
            1 -> (fragment as NewsDetailsDialogFragment).run {
                val shareIntent = Intent().apply {
                    // These are the standard ACTION_SEND and EXTRA_TEXT/EXTRA_TITLE strings,
                    // sharing the article link as plain text.
                    action = "android.intent.action.SEND"
                    type = "text/plain"
                    putExtra("android.intent.extra.TEXT", newsArticle.link)
                    putExtra("android.intent.extra.TITLE", newsArticle.title)
                }
                val chooser = Intent.createChooser(shareIntent, null)
                // The button is disabled before the chooser opens, and request code 111 tags the
                // result delivered back to this fragment.
                fab.isEnabled = false
                startActivityForResult(chooser, 111)
            }
            // Always reports option 4 to the callback; if no callback is set, the click does
            // nothing.
            2 -> (fragment as AttachmentOptionsBottomSheetDialog).onOptionSelected?.invoke(4)
            3 -> (fragment as MessagesThreadFragment).run {
                // Skips a reload while loading is in progress. With no selected thread, LoadThread
                // receives an empty id.
                if (!BooleanUtils.isTrue(viewModel.isLoading.value)) {
                    viewModel.handleAction(MessagesThreadViewModel.Action.LoadThread(viewModel.selectedThread.value?.id ?: ""))
                }
            }
            else -> NavHostFragment.findNavController(fragment as MessagesThreadMembersFragment).navigateUp()
        }
    }
}
