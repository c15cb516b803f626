/*
 * Routes LiveData changes to many screens through one Observer type. Each instance is built with a
 * branch number and the object that branch acts on, and onChanged casts both the target and the
 * value to the types that branch expects. The value's type is not checked up front, so the number
 * must be paired with a matching instance and LiveData, or the cast throws. Branches update views,
 * hand lists to adapters, call into view models, or dismiss and navigate.
 */
package app.scroll

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.badges2.Badge
import androidx.paging.PagedList
import livefeed.LiveFeed
import app.documents.adapters.DocumentsListViewModel
import app.documents.model.DocumentFolder
import app.documents.mapper.DocumentsMapper
import app.events.model.EventUi
import extensions.isPositive
import extensions.isTrue
import app.messages.thread.MessagesThreadViewModel
import app.model.NamedItem
import app.models.SectionModel
import app.models.SectionType
import app.assessments.submit.QuestionAdapter
import app.questions.ui.AnswerChoiceUI
import app.form.FormUI
import androidx.work.WorkInfo as RequestResult
import app.submitassignment.SubmitButtonState
import app.ui.AppUtils
import feature.flags.Event
import feature.flags.UiState
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.app.submit_assignment.SubmissionHistoryFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.calendar.ui.CalendarView
import com.branelor.clevelansc.R
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog

/**
 * Observer shared by several screens; [id] selects which screen's handling runs on [instance].
 */
class SwitchingObserver(
    private val id: Int,
    private val instance: Any,
) : Observer<Any?> {

    /**
     * Needed because branches cast to generic types such as List<Nothing>, Event<Boolean> and
     * UiState<*>, whose type arguments are not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Ids 0 to 16 each have their own branch; every other id, negative ones included, falls to
        // the last branch.
        when (id) {
            // The emitted value is ignored: any change, including null, sets refreshSignal and so
            // reloads the home feed.
            0 -> {
                val f = instance as HomeFragment
                f.viewModel.refreshSignal.value = Unit
            }

            1 -> {
                val f = instance as LiveFeedFragment
                // The list's status can arrive before the list is in the adapter (the PagedList
                // is handed on after its first page loaded), so it is applied again once the
                // adapter holds the list.
                f.adapter.submitList(value as PagedList<LiveFeed>?) {
                    f.liveFeedViewModel.status.value?.let { androidx.lifecycle.SwitchingObserver(3, f).onChanged(it) }
                }
                // Runs as soon as the list is handed over, without waiting for the commit callback
                // above.
                f.binding.recyclerView.scrollToPosition(0)
            }

            2 -> {
                val m = instance as MainActivity
                val badge = value as Badge
                val view = m.binding.roomsMenuBadgeView
                // The badge shows only when the count passes isPositive() and rooms are enabled; a
                // null isRoomsEnabled counts as disabled.
                view.visibility =
                    if (badge.count.isPositive() && m.mainViewModel.isRoomsEnabled.value == true) View.VISIBLE else View.GONE
            }

            3 -> {
                val m = instance as SectionsMenuFragment
                // The value is not read; any change backs out of the sections menu.
                m.requireActivity().onBackPressed()
            }

            4 -> {
                val f = instance as SubmissionHistoryFragment
                // List<Nothing> is a subtype of every List<T>, so the list reaches the adapter
                // whatever its element type.
                f.adapter.submitList(value as List<Nothing>)
            }

            5 -> {
                val f = instance as SubmitAssignmentFragment
                // A null or any other state falls back to the plain submit label.
                when (value as SubmitButtonState?) {
                    SubmitButtonState.Submit -> f.binding.submitButton.text = f.getString(R.string.submit)
                    SubmitButtonState.Resubmit -> f.binding.submitButton.text = f.getString(R.string.resubmit)
                    SubmitButtonState.MarkAsDone -> f.binding.submitButton.text = f.getString(R.string.mark_as_done)
                    else -> f.binding.submitButton.text = f.getString(R.string.submit)
                }
            }

            6 -> {
                val f = instance as ViewAssignmentFragment
                val result = value as RequestResult
                // Only FAILED and SUCCEEDED reach the view model; ENQUEUED, RUNNING, BLOCKED and
                // CANCELLED are ignored.
                if (result.state == RequestResult.State.FAILED) {
                    f.viewModel.onWorkFailed()
                }
                if (result.state == RequestResult.State.SUCCEEDED) {
                    f.viewModel.onWorkSucceeded()
                }
            }

            7 -> {
                val f = instance as AttachmentsBottomSheetDialog
                // The value must be non-null: true dismisses the sheet, and false leaves it open.
                if (value as Boolean) {
                    f.dismiss()
                }
            }

            8 -> {
                val f = instance as TermsOfUseFragment
                val event = value as Event<Boolean>
                // Navigates up only when getContentIfNotHandled returns content that passes
                // isTrue().
                if (event.getContentIfNotHandled().isTrue()) {
                    f.findNavController().navigateUp()
                }
            }

            9 -> {
                val f = instance as CalendarView
                // Passing false turns off smooth scrolling, so the pager jumps straight to the
                // given page index.
                f.binding.viewPager.setCurrentItem(value as Int, false)
            }

            10 -> {
                val f = instance as DocumentsListViewModel
                val state = value as UiState<*>
                // Only Success resets the folder path. Error reports the folder without touching
                // the path, and other states change only loading.
                if (state is UiState.Success) {
                    val folder = state.data as DocumentFolder
                    val ui = DocumentsMapper.toFolderUi(folder)
                    // The opened folder becomes the root of the shown path.
                    ui.id = -1L
                    // folderStack is set at once, on the main thread, while the next two values
                    // are posted. Their observers therefore run after the stack already holds the
                    // single root folder.
                    f.folderStack.value = mutableListOf(ui)
                    f.selectedFolderId.postValue(ui.id)
                    f.folderNavigation.postValue(UiState.Success(ui))
                } else if (state is UiState.Error) {
                    val folder = state.data as DocumentFolder
                    val ui = DocumentsMapper.toFolderUi(folder)
                    f.folderNavigation.postValue(UiState.Error(ui, errorCode = state.errorCode))
                }
                // loading is true only for Loading states, so both Success and Error clear it.
                f.loading.postValue(state is UiState.Loading<*>)
            }

            11 -> {
                val f = instance as DiningFragment
                val section = value as SectionModel
                // Sections of other types leave the filters as they are. A dining section replaces
                // the filter list and clears the selection with null.
                if (section.type == SectionType.DINING) {
                    f.viewModel._filters.value = section.sectionFilters
                    f.viewModel.selectFilter(null)
                }
            }

            12 -> {
                val f = instance as EventsFragment
                val event = value as EventUi
                val context = f.requireContext()
                AppUtils.openLocation(context, event.venue, event.venue)
            }

            13 -> {
                val f = instance as FormV2DetailsFragment
                // Uses the same List<Nothing> cast as the submission history branch.
                f.individualFormAdapter.submitList(value as List<Nothing>)
            }

            14 -> {
                val f = instance as FormsV2ListFragment
                f.adapter.submitList(value as PagedList<FormUI>?)
            }

            15 -> {
                val f = instance as StaffFragment
                val filter = value as NamedItem?
                val state = f.staffViewModel.uiState.value
                // The filter is only applied once the staff list is no longer loading.
                if (state != null && state !is UiState.Loading<*>) {
                    f.staffViewModel.applyFilter(filter)
                }
                // Looks for the filter view inside the toolbar's first child. If the view is
                // missing, the background step is skipped.
                val filterView: View? = f.binding.toolbar.getChildAt(0).findViewById(R.id.menu_filter)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // 255 is fully opaque while a filter is active; 25 is about 10 percent opacity
                    // (25/255) when none is.
                    filterView.background.alpha = if (filter != null) 255 else 25
                }
                val icon = f.binding.toolbar.menu.findItem(R.id.menu_filter).icon
                if (icon != null) {
                    val context = f.requireContext()
                    // With a filter active, the icon takes colorOnPrimary to stand out on the
                    // opaque circle; otherwise it takes colorPrimary.
                    icon.setTint(
                        AppUtils.resolveThemeColor(
                            context,
                            if (filter != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                        )
                    )
                }
            }

            16 -> {
                val vh = instance as QuestionAdapter.SingleChoiceViewHolder
                // Each new choice is written into the holder's binding through setAnswer.
                vh.binding.setAnswer(value as AnswerChoiceUI)
            }

            else -> {
                val m = instance as RemoveMessageFlagBottomSheetDialog
                // Only ResultState.Success dismisses the dialog; null or any other state leaves it
                // shown.
                when (value as MessagesThreadViewModel.ResultState?) {
                    MessagesThreadViewModel.ResultState.Success -> m.dismiss()
                    else -> {}
                }
            }
        }
    }
}
