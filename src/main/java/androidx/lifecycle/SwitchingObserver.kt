/*
 * Routes each value from a LiveData-style observable to one of several screens, view models,
 * dialogs or view holders, chosen by the integer case id fixed at construction. A single observer
 * class serves many unrelated bindings: the case id decides both how the untyped target is cast
 * and how the incoming value is read. Most cases update view bindings or view-model fields
 * directly. A few cases do more: they rebuild adapters, create tab indicators, build share text,
 * or pop the navigation back stack. No state is kept between calls apart from the two constructor
 * values.
 */
package androidx.lifecycle

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.clevelansc.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.bumptech.glide.Glide
import app.events.model.EventUi as EventItem
import extensions.share
import extensions.showSnackBar
import filters.FeedFilter
import filters.FeedType
import app.models.SectionModel as FiltersResult
import app.feed.CombinedFeedData as HomeData
import app.scroll.HomeFeedAdapter as CombinedFeedAdapter
import app.scroll.SnapPositionListener as EventsSnapScrollListener
import app.scroll.EventsGalleryAdapter as HomeEventsAdapter
import itemlist.ItemListViewModel
import feature.flags.Event
import feature.flags.UiState as Resource
import sink.ValueSink
import submissiondata.SubmissionDetailsCardData
import submissions.SubmissionsAdapter

/**
 * The case id and target must be paired by the caller. Each branch casts the target and value to
 * the types it expects, so a mismatched pair fails with a ClassCastException on the first change
 * delivered.
 */
class SwitchingObserver constructor(val caseId: Int, val target: Any) : Observer<Any?> {
    /**
     * Runs on every emission. Branches other than the first only touch the cast target, so the
     * observer holds no result of its own.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                (target as ValueSink).accept(value)
            }

            1 -> {
                // The fragment's feedViewModel is read twice below. The selected-feed state and
                // the filter list are both written on the same view model.
                val unit = (target as CombinedFeedFragment)
                val filtersFeedsResult = value as FiltersResult
                // Update the selected feed only when its id changed
                val currentSelectedCommunity = filtersFeedsResult.selectedFeed
                val selectedFeedState = unit.feedViewModel.selectedFeedState
                val storedId = selectedFeedState.selectedId
                // A null stored id counts as a change, so the first emission always stores the id
                // and notifies. For example, stored 5 and incoming 5 skips the notification, while
                // stored 5 and incoming 8 writes 8.
                if (storedId == null || currentSelectedCommunity.id != storedId) {
                    selectedFeedState.selectedId = currentSelectedCommunity.id
                    selectedFeedState.notifyChange()
                }
                val feedViewModel = unit.feedViewModel
                val filters = currentSelectedCommunity.filters
                //Set the current filters
                val currentFilters = feedViewModel.currentFilters
                // Each filter of the selected feed becomes one adapter item, keeping the order of
                // the feed's filter list.
                currentFilters.value = filters.map { filter ->
                    feedViewModel.combinedFeedHelper.getAdapterFeedItem(filter.name, filter.id)
                }
                // The selection is cleared after the new filter list is set, so no earlier
                // selection is carried into the new feed.
                feedViewModel.currentSelectedFilters.value = null
            }

            2 -> {
                val result = value as Resource<*>
                val combinedFeedFragment = (target as HomeFragment)
                // The resource is bound before any state check. The refresh spinner is also
                // stopped for every state, including loading.
                combinedFeedFragment.binding.setResource(result)
                val swipeContainer = combinedFeedFragment.binding.swipeRefreshLayout
                swipeContainer.setRefreshing(false)
                // Everything below reads result.data as HomeData, so it only runs for non-loading
                // states.
                if (result !is Resource.Loading<*>) {
                    val bannerModel = (result.data as HomeData).banner
                    // An empty image URL leaves the banner view as it already is.
                    if (!bannerModel.imageUrl.isEmpty()) {
                        Glide.with(combinedFeedFragment).load(bannerModel.imageUrl)
                            .fitCenter()
                            .centerCrop()
                            .into(combinedFeedFragment.binding.ivHomeBanner)
                    }
                    val items = result.data as HomeData
                    //Set the sections items that will be shown in the feed
                    combinedFeedFragment.homeViewModel.setSections(items.combinedList)
                    // The adapter is only replaced when the list has items. An empty list keeps
                    // whatever adapter the RecyclerView already had.
                    if (!items.combinedList.isEmpty()) {
                        val homeViewModel = combinedFeedFragment.homeViewModel
                        val displayData = items.combinedList
                        combinedFeedFragment.combinedFeedAdapter = CombinedFeedAdapter(homeViewModel, displayData)
                        combinedFeedFragment.binding.rvCombinedFeed.adapter = combinedFeedFragment.combinedFeedAdapter
                    }
                    //Event Section
                    val homeViewModel = combinedFeedFragment.homeViewModel
                    val eventsList = items.events
                    // Also records whether the selected feed has an events section
                    homeViewModel.setDisplayData(eventsList)

                    if (!items.events.isEmpty()) {
                        val homeEventsCard = HomeEventsAdapter(combinedFeedFragment.homeViewModel, items.events)
                        (combinedFeedFragment.binding.rvCombinedFeedEvents).setAdapter(homeEventsCard)
                        val totalItems = items.events.size
                        // Old tabs are cleared first, so repeated emissions do not stack
                        // indicators. For example, 3 events always yield exactly 3 tabs.
                        combinedFeedFragment.binding.tabLayoutEvents.removeAllTabs()
                        //Get the linear layout holding all the tab views
                        val linearLayout =
                            (combinedFeedFragment.binding.tabLayoutEvents.getChildAt(0) as LinearLayout)
                        // One disabled indicator tab per event
                        for (tabCount in 0 until totalItems) {
                            combinedFeedFragment.binding.tabLayoutEvents.addTab(
                                combinedFeedFragment.binding.tabLayoutEvents.newTab()
                                    .setIcon(R.drawable.home_events_tab_selector)
                            )
                            // The tab just added sits at child index tabCount of the strip.
                            // Disabling it keeps the indicators from reacting to taps.
                            linearLayout.getChildAt(tabCount).isEnabled = false
                        }
                        val mSnapHelper = LinearSnapHelper()
                        val eventsRecyclerView = combinedFeedFragment.binding.rvCombinedFeedEvents
                        // LinearSnapHelper.attachToRecyclerView throws if the RecyclerView already
                        // has an OnFlingListener. Clearing it first lets a later emission attach a
                        // fresh helper.
                        eventsRecyclerView.setOnFlingListener(null)
                        mSnapHelper.attachToRecyclerView(eventsRecyclerView)
                        // The listener is given the same snap helper attached above, so it reads
                        // positions from the helper that controls this list.
                        eventsRecyclerView.addOnScrollListener(
                            EventsSnapScrollListener(
                                mSnapHelper, combinedFeedFragment
                            )
                        )
                    }
                    val payments = items.payments
                    //Hide the payments section when there are no payments
                    if (payments.isNotEmpty()) {
                        // Only the first payment is exposed, and later entries are not read here.
                        combinedFeedFragment.homeViewModel.currentPayment.value = items.payments.first()
                    } else {
                        // The container is hidden when the list is empty. This branch has no
                        // matching call to make it visible again.
                        combinedFeedFragment.binding.paymentsContainer.visibility = View.GONE
                    }
                }
            }

            3 -> {
                val result = value as Resource<*>
                val liveFeedFragment = (target as LiveFeedFragment)

                //Nothing to update while loading
                if (result !is Resource.Loading<*>) {
                    //Show the RecyclerView with the items if it is not null or empty
                    if (!liveFeedFragment.adapter.currentList.isNullOrEmpty()) {
                        // Visibility is decided from the adapter's own current list, not from
                        // result.data.
                        liveFeedFragment.binding.rvLiveFeed.visibility = View.VISIBLE
                        //Get the current feed selected community and current live feed list
                        //to scroll to it if it exists
                        val currentFilterCommunity =
                            liveFeedFragment.liveFeedViewModel.selectedCommunityInfo.value as FeedFilter?
                        val currentCommunityId = currentFilterCommunity?.filterId
                        val currentList = liveFeedFragment.adapter.currentList
                        //Find the index of the filter id if exists on the live feed
                        val indexOfSelectedFilter = currentList?.indexOfFirst { feedItem ->
                            currentCommunityId == feedItem.filterId
                        }
                        //Verify if the filter id exists and scroll to the item on that position
                        //If not simply scroll to the top
                        if (indexOfSelectedFilter != null && indexOfSelectedFilter >= 0) {
                            (liveFeedFragment.binding.rvLiveFeed).smoothScrollToPosition(indexOfSelectedFilter)
                        } else {
                            (liveFeedFragment.binding.rvLiveFeed).scrollToPosition(0)
                        }
                    } else {
                        // The list is hidden here and the empty layout is shown just below, so
                        // exactly one of the two is visible after a non-loading emission.
                        liveFeedFragment.binding.rvLiveFeed.visibility = View.GONE
                    }

                    //Show the empty layout when there are no items
                    liveFeedFragment.binding.emptyStateLayout.visibility =
                        if (liveFeedFragment.adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }

            4 -> {
                // The value must be a non-null Boolean; it is copied as is into isVisible.
                if ((value as Boolean)) {
                    (target as MainActivity).mainViewModel.isVisible.value = true
                } else {
                    (target as MainActivity).mainViewModel.isVisible.value = false
                }
            }

            // This is an unchecked cast, and a null value is stored as null.
            5 -> {
                (target as ItemListViewModel).itemList.value = value as List<Nothing>?
            }

            6 -> {
                val submitAssignmentFragment = target as SubmitAssignmentFragment
                val event = value as Event<*>?
                //Checking if error occurred or not
                if (event != null) {
                    // Content that is null or false leaves the screen unchanged.
                    val hasError = event.getContentIfNotHandled() as Boolean?
                    if (hasError != null && hasError) {
                        val root = submitAssignmentFragment.binding.root
                        val errorMessage = submitAssignmentFragment.getString(R.string.error_banner_content)
                        root.showSnackBar(errorMessage, true)
                        val haveQuestionView = submitAssignmentFragment.binding.haveQuestionView
                        // After an error both buttons are re-enabled, so the user can try again.
                        haveQuestionView.binding.primaryButton.isEnabled = true
                        haveQuestionView.binding.secondaryButton.isEnabled = true
                    }
                }
            }

            7 -> {
                //Enable or disable the attachment options
                val dialog = target as AttachmentsBottomSheetDialog
                // A true value disables both options, and false enables them.
                val isDisabled = value as Boolean
                dialog.binding.primaryOption.isEnabled = !isDisabled
                dialog.binding.secondaryOption.isEnabled = !isDisabled
            }

            8 -> {
                val filterAthletics = target as AthleticsFragment
                val currentLocalFiltersSelected = value as FeedFilter
                // Filters meant for other feed types are ignored. For athletics, the local filters
                // are set first and then the paging filters are reset to an empty list.
                if (currentLocalFiltersSelected.type == FeedType.ATHLETICS) {
                    //Update the current filters selected
                    filterAthletics.athleticsViewModel
                        .setLocalFilters(currentLocalFiltersSelected.filters)
                    filterAthletics.athleticsViewModel.updateCursorPagingFilters(listOf())
                }
            }

            9 -> {
                val eventsFragment = target as EventsFragment
                val context1 = eventsFragment.requireContext()
                val eventItem = value as EventItem
                val shareTextBuilder = StringBuilder()
                // The text is laid out as start date, then " -> " and end date when they differ,
                // then a newline. Title and description follow, each on its own line when present,
                // then the time or the all-day label, then " | " and the location when present.
                // For example, start S, end E, title T, no description, time H and location L give
                // "S -> E\nT\nH | L".
                shareTextBuilder.append(eventItem.startDate)
                if (eventItem.startDate != eventItem.endDate) {
                    shareTextBuilder.append(" -> ").append(eventItem.endDate)
                }
                shareTextBuilder.append("\n")
                if (eventItem.title.isNotEmpty()) {
                    shareTextBuilder.append(eventItem.title).append("\n")
                }
                if (eventItem.description.isNotEmpty()) {
                    shareTextBuilder.append(eventItem.description).append("\n")
                }
                shareTextBuilder.append(
                    if (eventItem.isAllDay) eventsFragment.getString(R.string.all_day) else eventItem.time
                )
                if (eventItem.location.isNotEmpty()) {
                    shareTextBuilder.append(" | ").append(eventItem.location)
                }

                // The assembled text is passed as a single string to the share extension on the
                // fragment's context.
                context1.share(shareTextBuilder.toString())
            }

            10 -> {
                val formFragment = target as FormV2DetailsFragment
                val event = value as Event<*>?
                if (event != null) {
                    // Null content is ignored. True shows the error snackbar, and false is treated
                    // as a successful submit.
                    val hasError = event.getContentIfNotHandled() as Boolean?
                    if (hasError != null) {
                        //Checking if error occurred or not
                        if (hasError) {
                            val container = formFragment.binding.root
                            val errorMessage = formFragment.getString(R.string.submit_form_error)

                            container.showSnackBar(errorMessage, true)
                        } else {
                            val id = "formResult"
                            // The form's title, as the list shows it, is passed back.
                            val title = formFragment.formViewModel.currentForm?.title ?: ""
                            // Hand the form name back to the previous screen
                            formFragment.findNavController().previousBackStackEntry?.let { previousEntry ->
                                previousEntry.savedStateHandle.set(id, title)
                            }
                            formFragment.findNavController().popBackStack()
                        }
                    }
                }
            }

            11 -> {
                //Submit the new data to the adapter and scroll to the top
                val staffFragment = target as StaffFragment
                // The network state can arrive before the list is in the adapter, so the list's
                // and empty view's visibility are worked out again once the adapter holds the list.
                staffFragment.adapter.submitList(value as PagedList<com.branelor.media.staff.ui.model.StaffMemberUI>) {
                    // The callback runs once the adapter has committed the submitted PagedList.
                    app.home.combined.FragmentObserver(13, staffFragment).onChanged(staffFragment.staffViewModel.networkState.value)
                }
                // The scroll is requested right after submitList, without waiting for the commit
                // callback above.
                staffFragment.binding.recyclerView.scrollToPosition(0)
            }

            // The view holder's binding receives the card data directly, with no checks on the
            // value.
            12 -> {
                //Fill the card info from the result
                (target as SubmissionsAdapter.SubmissionViewHolder).binding
                    .setSubmissionDetails(value as SubmissionDetailsCardData)
            }

            else -> {
                //Pop the thread fragment
                (target as MessagesThreadFragment).findNavController().popBackStack()
            }
        }
    }
}
