/*
 * Sends each LiveData change to one of several screen handlers picked by kind, casting both the
 * emitted value and target to the types that handler expects. Handlers refresh live feed filters,
 * the organization header, section and attachment lists, error and flag-removal snackbars, the
 * terms-of-use web view, calendar months, a calendar insert intent and the events list. Any kind
 * outside 0 to 9 reports a selection sheet's choices and closes it. A kind paired with the wrong
 * target or value type throws ClassCastException on the first change.
 */
package app.feed

import android.content.Intent
import android.provider.CalendarContract
import android.util.Base64
import android.view.View

import androidx.lifecycle.Observer

import app.attachments.model.AttachmentUiModel as SubmitAssignmentsUiEvent
import athletics.score.AthleticsScoreScheduleUI
import databinding.TermsOfUseFragmentBinding as TermsOfUseBinding
import app.calendar.BaseCalendarViewModel
import app.models.FilterModel as EventInput
import app.common.DeferredTask
import app.ui.binding.ActivityMainBinding
import eventsbinding.EventsFragmentBinding
import app.model.NamedItem
import app.models.SchoolsModel
import app.models.SectionModel
import app.models.SectionType

import app.messages.binding.MessagesThreadBinding
import app.messages.thread.MessagesThreadViewModel
import app.submit_assignment.binding.AbstractSubmitAssignmentBinding
import app.ui.AppUtils
import feature.flags.Event
import feature.flags.UiState

import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.clevelansc.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

import java.text.SimpleDateFormat
import java.util.Locale

// One observer class for several screens; kind picks the screen and target is that screen.
class UiEventObserver(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * Only kinds 4 and 9 cast value to a nullable type; in every other branch a null emission
     * throws.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val section = value as SectionModel
                val binding = target as LiveFeedFragment

                // A non-live-feed section leaves the filters untouched; a live feed section
                // replaces the filter list and clears the selection, so no id from the previous
                // list stays selected.
                if (section.type == SectionType.LIVE_FEED) {
                    binding.liveFeedViewModel.items.setValue(section.sectionFilters)
                    binding.liveFeedViewModel.selectItemById(null)
                }
            }
            1 -> {
                val currentOrganization = value as SchoolsModel
                ((target as MainActivity).binding as ActivityMainBinding).organizationHeader.setOrganizationAlias(currentOrganization.appToggleName)
            }
            2 -> {
                val data = value as SchoolsModel
                (target as SectionsMenuFragment).adapter.submitList(data.sections)
            }
            3 -> {
                val data = value as List<SubmitAssignmentsUiEvent>
                (target as SubmitAssignmentFragment).adapter.submitList(data)
            }
            4 -> {
                val errorEvent = value as Event<Boolean>?
                val binding = target as ViewAssignmentFragment

                if (errorEvent != null) {
                    // Only content that is non-null and true shows the error snackbar; null or
                    // false content does nothing.
                    errorEvent.getContentIfNotHandled()?.let {
                        if (it) {
                            AppUtils.showMessageSnackbar(
                                (binding.binding as AbstractSubmitAssignmentBinding).root,
                                binding.getString(R.string.error_banner_content),
                                true,
                                12
                            )
                            // After the error is shown, the question text field and its action
                            // button are both enabled again.
                            val view = (binding.binding as AbstractSubmitAssignmentBinding).haveQuestionView
                            view.binding.actionButton.isEnabled = true
                            view.binding.etQuestionText.isEnabled = true
                        }
                    }
                }
            }
            5 -> {
                val html: String = value as String
                val fragment: TermsOfUseFragment = target as TermsOfUseFragment
                // The HTML is parsed and rewritten with Jsoup before it reaches the web view.
                val document: Document = Jsoup.parse(html)
                val head = document.head()
                // Narrow the page body inside every style block of the head
                head.select("style").forEach {
                    it.append("body{max-width:95%}")
                }
                // Removing both classes from the body tag means no style rule selecting them
                // matches the body any more.
                document.body().removeClass("c20")
                document.body().removeClass("c22")
                // The page is passed Base64 encoded with "base64" as the encoding, so characters
                // such as '#' or '%' in the HTML are not read specially by loadData.
                val encodedHtml = Base64.encodeToString(document.html().toByteArray(), Base64.NO_PADDING)

                (fragment.binding as TermsOfUseBinding).wvTermsOfUse.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
            }
            6 -> {
                val filters = value as List<EventInput>
                val binding = target as BaseCalendarViewModel

                // If either year bound is still null the change is ignored; otherwise every year
                // in the inclusive range is loaded with the new filters, e.g. bounds Y and Y+2
                // load three years, and a past year above the future year loads none.
                val pastYear = binding.pastYearSource.value ?: return
                val highestYear = binding.futureYearSource.value ?: return
                (pastYear..highestYear).forEach {
                    BaseCalendarViewModel.loadMonthWithFilters(binding, it, filters)
                }
            }
            7 -> {
                val data = value as AthleticsScoreScheduleUI
                val fragment = target as AthleticsFragment

                val intent = Intent(Intent.ACTION_INSERT).apply {
                    type = "vnd.android.cursor.item/event"

                    // A non-empty title is used as is; only when it is missing and the game is a
                    // versus match is a title built from the away and home team names; otherwise
                    // no title is set.
                    when {
                        !data.title.isNullOrEmpty() -> putExtra(CalendarContract.Events.TITLE, data.title)
                        data.isVersus && (data.title.isNullOrEmpty()) -> putExtra(
                            CalendarContract.Events.TITLE,
                            fragment.requireContext().getString(R.string.versus_event_title, data.awayTeam, data.homeTeam)
                        )
                    }

                    if (!data.address.isNullOrEmpty()) {
                        putExtra(CalendarContract.Events.EVENT_LOCATION, data.address)
                    }

                    // Parsing uses the device's default locale and time zone, and a non-empty
                    // string not matching this pattern still throws ParseException out of
                    // onChanged.
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    // A missing or empty date is not parsed, since SimpleDateFormat rejects an
                    // empty string with ParseException instead of returning null.
                    val date = data.formattedDate?.takeIf { it.isNotEmpty() }?.let { format.parse(it) }

                    // Begin time is the parsed date in epoch milliseconds, or null when there is
                    // no date.
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date?.time)
                    putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
                    putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                }

                // Without an app that handles the insert action this throws
                // ActivityNotFoundException.
                fragment.startActivity(intent)
            }

            8-> {
                val state = value as UiState<*>
                val eventsFragment = target as EventsFragment

                eventsFragment.apply {
                    // Loading states are skipped, so the list layout changes only once a
                    // non-loading state arrives.
                    if (state !is UiState.Loading) {
                        if (!adapter.currentList.isNullOrEmpty()) {
                            (binding as EventsFragmentBinding).rvEventsList.visibility = View.VISIBLE
                            val selectedId = viewModel.selectedItem.value?.id
                            // Position of the selected event, -1 when it is not in the list
                            val index = adapter.currentList?.indexOfFirst { it.id == selectedId }
                            // With a match, the list scrolls to that position and the deferred
                            // task is queued on the list's message queue, so it runs after this
                            // scroll request rather than before it.
                            if (index != null && index >= 0) {
                                (binding as EventsFragmentBinding).rvEventsList.scrollToPosition(index)
                                (binding as EventsFragmentBinding).rvEventsList.post(DeferredTask(eventsFragment, index, 1))
                            } else {
                                (binding as EventsFragmentBinding).rvEventsList.scrollToPosition(0)
                                (binding as EventsFragmentBinding).appBar.setExpanded(true)
                            }
                        } else {
                            (binding as EventsFragmentBinding).rvEventsList.visibility = View.GONE
                        }
                        (binding as EventsFragmentBinding).rvEventsList.visibility =
                            if (!adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                        (binding as EventsFragmentBinding).eventsNoEventsTextview.visibility =
                            if (!adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
            9 -> {
                val state = value as MessagesThreadViewModel.ResultState?
                (target as MessagesThreadFragment).apply {
                    // Writing Reset re-delivers to this observer with Reset, which lands in the
                    // empty else branch; the local state still holds the original result, so its
                    // snackbar shows once.
                    viewModel.resultState.setValue(MessagesThreadViewModel.ResultState.Reset)
                    when (state) {
                        // Success shows a non-error snackbar and Error shows an error one; any
                        // other state, including null and Reset, shows nothing.
                        MessagesThreadViewModel.ResultState.Success -> {
                            AppUtils.showMessageSnackbar(
                                (binding as MessagesThreadBinding).root,
                                getString(R.string.flag_successfully_removed),
                                false,
                                12
                            )

                        }
                        MessagesThreadViewModel.ResultState.Error -> {
                            AppUtils.showMessageSnackbar(
                                (binding as MessagesThreadBinding).root,
                                getString(R.string.flag_fail_removed),
                                true,
                                12
                            )
                        }
                        else -> {}
                    }
                }

            }
            else -> {
                // An empty list reports the no-filter callback, if one is set, and dismisses;
                // otherwise the first item becomes the single selection.
                val items = value as List<NamedItem>
                val dialog = target as SelectionBottomSheetDialog<NamedItem>

                if (items.isNotEmpty()) {
                    dialog.onSingleSelection(items.first())
                } else {
                    dialog.onNoFilterSelected?.invoke()
                    dialog.dismiss()
                }

                // Mapping each item to itself copies the list, so the multi-selection callback
                // gets a list separate from the emitted one.
                val selectedItems = items.map { it }
                dialog.onMultiSelection(selectedItems)

                // The old selection, copied from initSelectedItems, is passed with the new one so
                // the callback can compare the two.
                dialog.oldNewMultipleSelection.invoke(dialog.initSelectedItems.toList().map { it }, selectedItems)

                // The sheet is dismissed after every change, whether or not items were emitted.
                dialog.dismiss()
            }
        }
    }
}
