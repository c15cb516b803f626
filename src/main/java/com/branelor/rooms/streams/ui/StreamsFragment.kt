/*
 * Shows a paged list of stream posts under a tab row that picks the post type, with a loading
 * indicator and a snackbar when a post translation succeeds. Selecting a tab writes the tab index
 * and its post type into the view model and invalidates the streams data source factory when the
 * type changes. Scrolling reports the first visible position back to the view model. The adapter
 * is created in onInitViewModel, and setupObservers relies on it already existing when it attaches
 * the adapter and wires every observer and collector to viewLifecycleOwner.
 */
package com.branelor.rooms.streams.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.google.android.material.tabs.TabLayout
import app.ui.NavigationViewModel
import core.showMessageSnackbar
import app.main.FragmentUiObserver
import app.tallera.internal.LiveDataObserver
import app.rooms.model.RoomsSectionType
import feature.flags.EventObserver
import feature.flags.UiState
import app.feed.ui.StreamItemUI
import app.stream.StreamAdapter
import app.stream.StreamsViewModel
import app.assessments.binding.StreamsBinding
import maps.HashUtils
import utils.BooleanUtils
import kotlinx.coroutines.flow.collectLatest

class StreamsFragment : BaseFragmentVM<StreamsBinding>() {

    private val viewModel by viewModels<StreamsViewModel> { viewModelFactory }

    lateinit var adapter: StreamAdapter

    override fun getLayoutResId() = R.layout.streams_fragment

    override fun onInitViewModel() {
        // setupObservers attaches and updates this adapter, so this hook has to run first or the
        // lateinit access throws.
        adapter = StreamAdapter(viewModel)
    }

    override val baseViewModel: NavigationViewModel
        get() = viewModel

    override fun setupObservers() {
        binding.root.announceForAccessibility(getString(R.string.title_stream_fragment))

        // Marks STREAMS as the selected section in the view model's classes repository each time
        // the view is set up.
        viewModel.classesRepository.selectTab(RoomsSectionType.STREAMS)

        binding.streamList.adapter = adapter
        binding.streamList.setHasFixedSize(true)
        // The pages of the stream go to the adapter (LiveDataObserver's streams branch).
        viewModel.pagedStreamsList.observe(viewLifecycleOwner, LiveDataObserver(13, this))
        binding.streamList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This cast assumes the list uses a LinearLayoutManager, and any other type throws
                // ClassCastException on the first scroll. When no item is visible,
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1), and that
                // value is stored unchanged.
                val lm: LinearLayoutManager = binding.streamList.layoutManager as LinearLayoutManager
                val pos = lm.findFirstVisibleItemPosition()
                viewModel.mutableTabIndex.setValue(pos)
            }
        })

        // shared observer classes pick their handler by the index passed first
        viewModel.authResult.observe(viewLifecycleOwner, FragmentUiObserver(13, this))


        // This restores the saved tab before the listener is added, so this select call never
        // reaches onTabSelected below. For an index outside the tab range, getTabAt returns null
        // and no tab is selected.
        val tab = binding.tabLayout.getTabAt(viewModel.selectedTab)
            tab?.select()

        val tabChangeListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = BooleanUtils.orZero((tab?.position))
                viewModel.selectedTab = position
                // postTypes must hold an entry for every tab position, because the tab position is
                // used directly as the index.
                val newType = viewModel.postTypes[position]

                viewModel.mutableSelectedPostType.setValue(newType)

                // Invalidation happens only when the type actually changes. For example, moving
                // from tab 0 to tab 1 with different types sets listType and invalidates, while
                // two tabs that map to the same type keep the current data source.
                with(viewModel.streamsDataSourceFactory) {
                    if (listType != newType) {
                        listType = newType
                        invalidate()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }

        binding.tabLayout.addOnTabSelectedListener(tabChangeListener)

        // launchWhenStarted pauses collection while the view is below STARTED. collectLatest
        // cancels an unfinished handler when a newer event arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collectLatest { event ->
                val isSuccess = event is UiState.Success
                if (isSuccess) {
                    // A Success event is expected to carry the translated post as a StreamItemUI,
                    // and any other payload type throws ClassCastException.
                    val item = (event.data as StreamItemUI)
                    binding.streamsLoadingIndicator.visibility = View.GONE
                    binding.root.showMessageSnackbar(String.format(resources.getString(R.string.success_translating_post), HashUtils.toDisplayText(item.type)))
                    // The current list may be null or may lack the post; a null result or -1
                    // leaves the adapter untouched.
                    val indexOfPostToUpdate = adapter.currentList?.indexOfFirst { it.streamId == item.streamId }
                    indexOfPostToUpdate?.let { index ->
                        if (index >= 0) {
                            val postToUpdate = adapter.getItem(index)
                            // This re-checks the id on the item at the found index before
                            // redrawing. notifyItemRangeChanged(index, 1, null) then rebinds only
                            // that row; for example, a match at index 4 redraws row 4 alone.
                            if (postToUpdate?.streamId == item.streamId) {
                                postToUpdate.let { adapter.notifyItemRangeChanged(index, 1, null) }
                            }
                        }
                    }
                }
                val isError = event is UiState.Error
                // Events that are neither Success nor Error show the indicator, while Success and
                // Error both hide it.
                if (!isError && !isSuccess) {
                    binding.streamsLoadingIndicator.visibility = View.VISIBLE
                }
                if (isError) {
                    binding.streamsLoadingIndicator.visibility = View.GONE

                }
            }
        }

        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver {
            // Each refresh event from the view model asks its refresh controller to refresh.
            viewModel.refreshController.refresh()

        })
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            FragmentUiObserver(12, this)
        )
        // This applies pending binding changes immediately rather than waiting for the next frame.
        binding.executePendingBindings()
    }

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
    }

}
