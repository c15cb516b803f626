/*
 * Receives values from LiveData and routes each one, by an integer kind fixed at construction, to
 * the screen, dialog, view holder or view model held in target. Each branch casts target and value
 * to the types its kind expects, so pairing a kind with the wrong target fails with a
 * ClassCastException on the first change. Branches read and update state owned by the target. The
 * only state kept here is the owner last used by the fallback branch, which stops it from
 * registering a second items observer for the same owner.
 */
package app.home.combined

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.questions.ui.AnswerChoiceUI
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import feature.flags.Logger
import feature.flags.UiState
import app.documents.model.DocumentFolder as Folder
import app.documents.mapper.DocumentsMapper
import app.events.model.EventUi
import forms.ui.FormV2DetailsViewModel
import app.ui.handlers.ObserverDispatcher
import app.model.NamedItem
import androidx.work.WorkInfo as RequestResult
import androidx.paging.PagedList
import app.menu.Menu
import lists.ListViewModel
import app.assessments.submit.QuestionAdapter as QuestionsAdapter
import app.models.FilterModel
import app.models.SectionModel
import app.models.SectionType
import app.ui.AppUtils as UiUtils
import app.documents.adapters.DocumentsListViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Kinds 0 to 15 each have their own branch, and any other number falls through to the list view
 * model branch.
 */
class FragmentObserver(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {

    // Owner the fallback branch last registered its items observer with.
    private var observedOwner: Any? = null

    // Each kind routes the observed value to the screen or view model held in target.
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as CombinedFeedFragment
                // A null item still reaches selectItem as a deselection, but only when the state
                // check below allows it.
                val namedItem = o as NamedItem?
                val state = fragment.feedViewModel.itemsState.value
                // A null state (nothing loaded yet) or a Loading state drops the item rather than
                // queuing it, so a selection made during loading is lost.
                if (state != null && state !is UiState.Loading<*>) {
                    fragment.feedViewModel.selectItem(namedItem)
                }
            }

            1 -> {
                val fragment = target as LiveFeedFragment
                val filterModel = o as FilterModel?
                val viewModel = fragment.liveFeedViewModel
                val filterId = filterModel?.id
                val feedSource = viewModel.feedSource
                // filterId is written only when it changes, but refresh runs on every emission,
                // including a repeat of the same filter.
                if (filterId != feedSource.filterId) {
                    feedSource.filterId = filterId
                }
                feedSource.refresh()
                val filterView = fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.live_feed_filter)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // Alpha 255 shows the circle fully opaque while a filter is set, and 25 leaves
                    // it faint when there is none.
                    filterView.background.alpha = if (filterModel != null) 255 else 25
                }
                val icon = fragment.binding.toolbar.menu.findItem(R.id.live_feed_filter).icon
                if (icon != null) {
                    val context = fragment.requireContext()
                    // The icon colour follows the same null test as the alpha, using
                    // colorOnPrimary over the opaque circle and colorPrimary otherwise.
                    icon.setTint(
                        UiUtils.resolveThemeColor(
                            context,
                            if (filterModel != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                        )
                    )
                }
            }

            2 -> {
                val fragment = target as SubmitAssignmentFragment
                val status = o as RequestResult
                // Only FAILED and SUCCEEDED are acted on, so ENQUEUED, RUNNING, BLOCKED and
                // CANCELLED updates change nothing.
                if (status.state == RequestResult.State.FAILED) {
                    fragment.viewModel.onSubmitFailed()
                }
                if (status.state == RequestResult.State.SUCCEEDED) {
                    fragment.viewModel.onSubmitSucceeded()
                }
            }

            3 -> {
                val dialog = target as AttachmentsBottomSheetDialog
                val isBusy = o as Boolean
                // While busy, both buttons are disabled so the attachments cannot be cleared and
                // the dialog cannot be closed until the flag turns false.
                dialog.binding.actionClear.isEnabled = !isBusy
                dialog.binding.actionClose.isEnabled = !isBusy
            }

            4 -> {
                val fragment = target as LoginFragment
                // Any result, true or false, hides the keyboard, and only a null value leaves it
                // open.
                val isLoggedIn = o as Boolean?
                if (isLoggedIn != null) {
                    UiUtils.hideKeyboard(fragment.binding.root, null)
                }
            }

            5 -> {
                val fragment = target as DocumentDetailsFragment
                val file = o as DocumentsFileUI
                fragment.binding.nameText.text = file.name
            }

            6 -> {
                val fragment = target as DocumentsFragment
                val section = o as SectionModel
                // For a DOCUMENTS section, the currently selected section is selected again, or ""
                // when none is set. Every other section type always takes the run branch and is
                // selected by its own name.
                section.takeIf { it.type == SectionType.DOCUMENTS }?.let {
                    fragment.viewModel.selectSection(fragment.viewModel.selectedSection.value ?: "")
                } ?: run {
                    fragment.viewModel.selectSection(section.name)
                }
            }

            7 -> {
                val viewModel = target as DocumentsListViewModel
                val state = o as UiState<*>
                // Any state that is not Loading is treated as carrying a Folder in data. At most
                // one entry with id -2, the first match, is removed before the mapped folder is
                // appended to the end of the stack.
                if (state !is UiState.Loading) {
                    val list = viewModel.currentFolders
                    val existing = list.firstOrNull { it.id == -2L }
                    if (existing != null) {
                        list.remove(existing)
                    }
                    list.add(DocumentsMapper.toFolderUi(state.data as Folder))
                    // The stack is set at once with setValue, which must run on the main thread.
                    // Navigation and the selected id use postValue, so their observers see the
                    // change on a later main-thread pass.
                    viewModel.folderStack.setValue(list)
                    viewModel.folderNavigation.postValue(UiState.Success(DocumentsMapper.toFolderUi(state.data as Folder)))
                    viewModel.selectedFolderId.postValue((state.data as Folder).documentId)
                }
            }

            8 -> {
                val fragment = target as DiningFragment
                val pagedList = o as PagedList<Menu>?
                fragment.diningAdapter.submitList(pagedList)
                // The refresh spinner stops on every emission, including a null list.
                fragment.binding.swipeRefresh.isRefreshing = false
                val currentList: Collection<*>? = fragment.diningAdapter.currentList
                // The list only jumps to the top and the app bar only expands when the adapter
                // holds items, so an empty or null list keeps the current position.
                if (!currentList.isNullOrEmpty()) {
                    fragment.binding.recyclerView.scrollToPosition(0)
                    fragment.binding.appBar.setExpanded(true)
                }
            }

            9 -> {
                val fragment = target as EventsFragment
                val event = o as EventUi
                // The insert action and event MIME type, together with the calendar extra keys
                // below, ask a calendar app to open a prefilled new event.
                val intent = Intent("android.intent.action.INSERT")
                intent.type = "vnd.android.cursor.item/event"
                // Empty title, venue and description are left out, while allDay and both times are
                // always added.
                if (event.title.isNotEmpty()) {
                    intent.putExtra("title", event.title)
                }
                if (event.venue.isNotEmpty()) {
                    intent.putExtra("eventLocation", event.venue)
                }
                if (event.description.isNotEmpty()) {
                    intent.putExtra("description", event.description)
                }
                intent.putExtra("allDay", event.allDay)
                // Both dates are read in the device's default time zone as epoch milliseconds.
                // Text that does not start with this pattern makes parse throw a ParseException
                // before any intent is started.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                intent.putExtra("beginTime", format.parse(event.startDate)?.time)
                intent.putExtra("endTime", format.parse(event.endDate)?.time)
                intent.putExtra("accessLevel", 2)
                intent.putExtra("availability", 0)
                fragment.startActivity(intent)
            }

            10 -> {
                val fragment = target as FormV2DetailsFragment
                val requiredQuestions = o as List<FormV2DetailsViewModel.RequiredQuestion>
                // Only the row at each listed question's index is rebound, so unlisted rows stay
                // as drawn and an empty list changes nothing.
                for (question in requiredQuestions) {
                    fragment.individualFormAdapter.notifyItemChanged(question.index)
                }
            }

            11 -> {
                val fragment = target as NewsFragment
                val sectionModel = o as SectionModel
                // Other section types are ignored. After the new filter list is set, the chosen
                // filter is reset to null so no earlier choice carries over.
                if (sectionModel.type == SectionType.NEWS) {
                    fragment.newsViewModel.setFilters(sectionModel.sectionFilters)
                    fragment.newsViewModel.selectFilter(null)
                }
            }

            12 -> {
                val fragment = target as SettingsFragment
                // A null item gives null text, which leaves the button label empty.
                val namedItem = o as NamedItem?
                fragment.binding.organizationButton.text = namedItem?.name
            }

            13 -> {
                val fragment = target as StaffFragment
                val state = o as UiState<*>?
                if (state !is UiState.Loading<*>) {
                    // A null state also passes the check above. Visibility comes from the
                    // adapter's current list, not from the state's data, and the list and the
                    // empty view always end up opposite, one VISIBLE and one GONE.
                    val staff: Collection<*>? = fragment.adapter.currentList
                    fragment.binding.recyclerView.visibility = if (!staff.isNullOrEmpty()) View.VISIBLE else View.GONE
                    val currentStaff: Collection<*>? = fragment.adapter.currentList
                    fragment.binding.emptyStateView.visibility = if (!currentStaff.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }

            14 -> {
                // The choice, null included, is handed to the holder's data binding as it is.
                val holder = target as QuestionsAdapter.MultiChoiceViewHolder
                val answerChoice = o as AnswerChoiceUI?
                holder.binding.setAnswer(answerChoice)
            }

            15 -> {
                val fragment = target as MessagesThreadFragment
                var recipients = o as List<RecipientUI>
                val userRole = fragment.sharedViewModel.currentUser.role
                // Guardians and students both keep only recipients whose role equals the
                // staff_type string resource id, while every other role gets the full list.
                if (userRole == "guardian") {
                    recipients = recipients.filter { it.role == R.string.staff_type }
                } else if (userRole == "student") {
                    recipients = recipients.filter { it.role == R.string.staff_type }
                }
                fragment.recipientsAdapter.submitList(recipients)
            }

            else -> {
                // Reached for any kind outside 0 to 15.
                val viewModel = target as ListViewModel
                // The cast only checks the value's type; the branch then registers an observer on
                // the view model's own items, once per lifecycle owner.
                o as List<*>?
                if (observedOwner !== viewModel.lifecycleOwner) {
                    // Owners are compared by identity, so a different owner object leads to
                    // another observe call, while repeated emissions for the same owner add
                    // nothing.
                    observedOwner = viewModel.lifecycleOwner
                    viewModel.items.observe(viewModel.lifecycleOwner, ObserverDispatcher(12, viewModel))
                }
            }
        }
    }
}
