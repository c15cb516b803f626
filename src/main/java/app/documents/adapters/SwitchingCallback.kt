/*
 * One class serves as several unrelated callbacks, choosing its behavior from id and casting me to
 * whatever object that behavior needs. As a mapper, id 0 rewrites the folder id on a loaded
 * document and any other id turns domain messages into MessageUI rows. As a toolbar listener, id 0
 * toggles the athletics calendar state and any other id opens the news filter sheet. provide and
 * onClose ignore id, so me must match whichever interface the caller uses, or the cast throws
 * ClassCastException.
 */
package app.documents.adapters

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.documents.model.DocumentFolder
import domain.chat.AssociationType
import domain.chat.MessageType
import feature.flags.UiState
import app.messagethread.paging.MessageThreadDependencies
import app.models.FilterModel
import app.news.ui.NewsFragmentIdAction
import app.news.ui.NewsFragmentRefreshAction
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.clevelansc.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.rooms.message_thread.ui.models.AssignmentUI
import com.branelor.rooms.message_thread.ui.models.FlagDetailsUI
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.ReporterUI
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import mapping.Mapper
import providers.Providers
import sources.ValueSource
import supply.Suppliers

class SwitchingCallback(
    @JvmField val id: Int, @JvmField val me: Any?
) : Mapper, Toolbar.OnMenuItemClickListener, SearchView.OnCloseListener, Suppliers.Supplier,
    Providers.ValueProvider {

    override fun provide(): Any? {
        // Here me must be a ValueSource, and the result is whatever produce returns.
        return (me as ValueSource).produce()
    }

    override fun apply(obj: Any?): Any? {
        when (id) {
            0 -> {
                // In this branch me is the folder id; it must be non-null whenever the document id
                // is nonzero, because the !! below throws otherwise.
                val folderId = me as Long?
                val uiState = obj as UiState<*>
                // Only documents that already carry an id get the folder id.
                if ((uiState.data as DocumentFolder).id != 0L) {
                    (uiState.data as DocumentFolder).id = folderId!!
                }
                return uiState
            }

            else -> {
                // Any id other than 0 expects me to hold the message mapper and obj to be a list
                // of Message; the result is a new list in the same order.
                val dependencies = me as MessageThreadDependencies
                val messages = obj as List<Message>
                return messages.map { m ->
                    val mapper = dependencies.messageMapper
                    val deliveryId = m.deliveryId
                    val messageId = m.id
                    val content = m.content
                    val createdAt = m.createdAt
                    val chatThreadId = m.chatThreadId
                    val status = m.status
                    val createdBy = mapper.toRecipientUI(m.createdBy)
                    val association = m.association
                    // Only assignment associations become an AssignmentUI with the association id
                    // and title; every other type leaves assignmentUI null.
                    val assignment = when (association.type) {
                        AssociationType.RESOURCE_TYPE_ASSIGNMENT -> AssignmentUI(association.id, association.title)
                        else -> null
                    }
                    // Each attachment is mapped together with its message's creation time.
                    val attachments = m.messageAttachments.map { attachment ->
                        mapper.toAttachmentUIWithDate(attachment, m.createdAt)
                    }
                    val flagged = m.isFlagged
                    // A FlagDetailsUI is always built, even for unflagged messages; every missing
                    // flag field or reporter becomes an empty string, so a message without flag
                    // details yields all-empty details.
                    val flagDetails = FlagDetailsUI(
                        m.flagDetails?.status ?: "",
                        m.flagDetails?.messageFlagId ?: "",
                        ReporterUI(
                            m.flagDetails?.reportedBy?.firstName ?: "",
                            m.flagDetails?.reportedBy?.friendlyId ?: "",
                            m.flagDetails?.reportedBy?.id ?: "",
                            m.flagDetails?.reportedBy?.lastName ?: "",
                            m.flagDetails?.reportedBy?.userId ?: ""
                        ),
                        m.flagDetails?.resolvedAt ?: "",
                        m.flagDetails?.resolutionType ?: ""
                    )
                    val messageType = m.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT
                    MessageUI(
                        deliveryId = deliveryId,
                        id = messageId,
                        content = content,
                        chatThreadId = chatThreadId,
                        status = status,
                        createdAt = createdAt,
                        createdBy = createdBy,
                        assignmentUI = assignment,
                        messageAttachments = attachments,
                        isFlagged = flagged,
                        flagDetails = flagDetails,
                        messageType = messageType
                    )
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (id) {
            0 -> {
                val `this$0`: AthleticsFragment = me as AthleticsFragment
                // Other menu items do nothing but are still reported as handled, because the
                // branch returns true either way.
                if (item.itemId == R.id.athletics_menu_calendar) {
                    val viewModel = `this$0`.viewModel
                    val state = viewModel.loadingState.value
                    // This flips the first flag of the current loading pair and sets the second to
                    // true; with no current value the state becomes null.
                    viewModel.loadingStateInternal.setValue(
                        if (state != null) Pair(!state.first, true) else null
                    )
                }
                return true
            }

            else -> {
                val `this$02`: NewsFragment = me as NewsFragment
                if (item.itemId == R.id.news_menu_filter) {
                    // -1 is sent when no item is currently selected.
                    val selectedFilterId = `this$02`.newsViewModel.selectedItem.value?.id ?: -1L
                    val manager = `this$02`.parentFragmentManager
                    val viewModel = `this$02`.newsViewModel
                    // Filter options come from the loaded news categories by name and id; a list
                    // that has not loaded gives an empty array.
                    val filters = (viewModel.newsList.value?.map { category ->
                        FilterModel(name = category.name, id = category.id)
                    } ?: emptyList()).toTypedArray()
                    val onFilterSelected = NewsFragmentIdAction(`this$02`)
                    val onNoFilterSelected = NewsFragmentRefreshAction(`this$02`)
                    val dialog = FiltersBottomSheetDialog()
                    dialog.onFilterSelected = onFilterSelected
                    dialog.onNoFilterSelected = onNoFilterSelected
                    // The dialog gets its options through arguments under the keys filters and
                    // selected_filter_id, while the selection callbacks are set directly on the
                    // instance.
                    val bundle = Bundle()
                    bundle.putSerializable("filters", filters)
                    bundle.putLong("selected_filter_id", selectedFilterId)
                    dialog.arguments = bundle
                    dialog.show(manager, "FiltersBottomSheetDialog")
                }
                return true
            }
        }
    }

    override fun onClose(): Boolean {
        val dialog = me as SelectionBottomSheetDialog<*>
        // Closing search shows the header again and hides the search overlay; returning false lets
        // the SearchView carry on with its own close handling.
        dialog.binding.headerView.visibility = View.VISIBLE
        dialog.binding.searchOverlay.visibility = View.GONE
        return false
    }
}
