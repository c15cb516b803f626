/*
 * One click handler shared by several screens, where the integer type picks both the action and
 * the class the target is cast to. Type 0 opens the attachments sheet filled with the submission's
 * current files and links, and feeds new picks back into the view model. Type 1 opens the Drive
 * link sheet. Types 2 and 3 open the privacy policy page. Type 4 confirms and closes a dialog,
 * type 5 reports option 3, and any other value unflags a message.
 */
package app.submitassignment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.attachments.Link
import app.attachments.OpenLinkLambda
import forms.ui.ActionFormsV2DetailsFragmentToWebViewActivity
import app.ui.AppUtils
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import com.branelor.rooms.message_thread.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog

class ClickListener(val type: Int, val target: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The target is cast without a check, so a type paired with a fragment of the wrong class
        // throws ClassCastException on click.
        when (this.type) {
            0 -> {
                val submitAssignmentFragment: SubmitAssignmentFragment = this.target as SubmitAssignmentFragment
                val fragmentManager = submitAssignmentFragment.parentFragmentManager
                // While selectedAttachments has no value, both lists fall back to empty and the
                // sheet still opens.
                val submitViewModel = submitAssignmentFragment.submitViewModel
                // Uploaded files have type code 2, links have type code 1
                val fileAttachments = (submitViewModel.selectedAttachments.value?.filter { it.typeCode == 2 }
                    ?: emptyList())
                    .map { submitViewModel.mapper.toAttachment(it) }
                val attachments = ArrayList(fileAttachments)

                // This is the same view model as above, but these entries are mapped with toLink
                // instead of toAttachment.
                val linksViewModel = submitAssignmentFragment.submitViewModel
                val linkAttachments = (linksViewModel.selectedAttachments.value?.filter { it.typeCode == 1 }
                    ?: emptyList())
                    .map { linksViewModel.mapper.toLink(it) }

                // Picks come back through the two callbacks below and are appended to the view
                // model's selection, so the next time the sheet opens it lists them.
                AttachmentsBottomSheetDialog.show(
                    fragmentManager,
                    attachments,
                    ArrayList(linkAttachments),
                    "assignments",
                    { attachment: Attachment? ->
                        if (attachment != null) {
                            // A null result from the sheet is ignored, and only a real attachment
                            // is mapped and appended.
                            submitAssignmentFragment.submitViewModel.addAttachment(attachment)
                        }
                    },
                    { link: Link? ->
                        if (link != null) {
                            submitAssignmentFragment.submitViewModel.addLink(link)
                        }
                    },
                    0
                )
            }
            1 -> {
                val attachmentsDialog = target as AttachmentsBottomSheetDialog
                val fragmentManager = attachmentsDialog.parentFragmentManager
                val onLinkInserted = OpenLinkLambda(attachmentsDialog)
                val dialog = GoogleDriveLinkBottomSheetDialog()
                // The callback is set before show so the dialog already has it when a link is
                // inserted.
                dialog.onLinkInserted = onLinkInserted
                dialog.show(fragmentManager, "javaClass")
            }
            2 -> {
                val fragment = target as FormV2DetailsFragment
                // The keyboard is hidden before navigating so it does not stay open over the page.
                AppUtils.hideKeyboard(view, fragment.requireActivity().currentFocus)
                val navController = fragment.findNavController()
                val url = fragment.resources.getString(R.string.privacy_policy_url)
                val title = fragment.resources.getString(R.string.privacy_policy_title)
                // Type 3 below reaches its page by graph id with a bundle instead of a generated
                // direction.
                navController.navigate(ActionFormsV2DetailsFragmentToWebViewActivity(url, title))
            }
            3 -> {
                val fragment = target as SettingsFragment
                val navController = fragment.findNavController()
                val url = fragment.resources.getString(R.string.privacy_policy_url)
                val title = fragment.resources.getString(R.string.privacy_policy_title)
                // The bundle keys url and title must match the names the web view destination
                // reads.
                navController.navigate(
                    R.id.webview_fragment_nav_graph,
                    bundleOf("url" to url, "title" to title),
                    null,
                    null
                )
            }
            4 -> {
                val dialog = target as UnableToSaveDialog
                // onConfirm runs before dismiss, while the dialog is still attached.
                dialog.onConfirm()
                dialog.dismiss()
            }
            // The option callback is invoked only when one is set, and nothing happens otherwise.
            5 -> {
                (target as AttachmentOptionsBottomSheetDialog).onOptionSelected?.invoke(3)
            }
            else -> {
                // Every type outside 0 to 5 lands here, so any unknown type needs a
                // RemoveMessageFlagBottomSheetDialog target.
                val dialog = target as RemoveMessageFlagBottomSheetDialog
                dialog.viewModel.unflagMessage(dialog.messageId)
            }
        }
    }
}
