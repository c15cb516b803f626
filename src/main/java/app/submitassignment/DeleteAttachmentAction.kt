/*
 * Removes a confirmed attachment from the view model's selection and, only when its type code is
 * 2, also deletes it through the repository in viewModelScope.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import app.attachments.model.AttachmentUiModel
import common.BooleanUtils
import kotlinx.coroutines.flow.launchIn

class DeleteAttachmentAction(
    val holder: AttachmentAdapter.AttachmentViewHolder,
    val item: AttachmentUiModel
) : () -> Unit {
    /**
     * The selected list is rewritten only when it holds an equal item; the rewrite then drops
     * every entry with the same id, not just that one.
     */
    override fun invoke() {
        (holder.binding.viewModel as SubmitAssignmentViewModel?)?.let { scope ->
            scope.selectedAttachmentsFlow.takeIf { BooleanUtils.isTrue(it.value.contains(item)) }?.run { value = value.filterNot { it.id == item.id } }
            if (item.typeCode == 2)
                scope.attachmentsRepository.deleteAttachments(
                    "assignments",
                    listOf(item.id)
                ).launchIn(scope.viewModelScope)
        }
    }
}
