/*
 * Routes a click by the integer kind to an action on target, after casting target to the type that
 * kind expects. The actions are: expand or collapse an attachment list, accept terms of use,
 * refresh an assignment's attachments, return edited images, toggle an options list, or, for any
 * other kind, resend a failed message. A mismatched kind and target fail the cast at click time.
 */
package app.submitassignment

import android.app.Activity
import android.content.Intent
import android.view.View
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import java.io.Serializable

class DispatchClickListener(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> with(target as AttachmentViewHolder) {
                binding.etlAttachments.toggleExpanded()
            }
            1 -> (target as com.branelor.auth.login.ui.TermsOfUseFragment).viewModel.acceptTermsOfUse()
            2 -> (target as app.classwork.ui.ClassworkListAdapter.AssignmentViewHolder).refreshAttachments()
            3 -> with(target as com.branelor.image_editor.ImageEditorActivity) {
                val intent = Intent().apply {
                    // The images are returned under the "images" key with RESULT_OK, and the
                    // activity then finishes.
                    putExtra("images", viewModel.images.value as Serializable?)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            4 -> with(target as forms.ui.FormQuestionAdapter.MultipleOptionViewHolder) {
                // Only VISIBLE counts as shown here. GONE or INVISIBLE both switch to VISIBLE.
                binding.optionsList.visibility =
                    if (binding.optionsList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            else -> with(target as com.branelor.rooms.message_thread.ui.MessageFailedBottomSheetDialog) {
                // If the resend callback is null, the sheet is still dismissed.
                onResendMessageSelected?.invoke()
                dismiss()
            }
        }
    }
}
