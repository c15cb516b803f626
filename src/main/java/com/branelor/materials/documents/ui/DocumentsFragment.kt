/*
 * Shows a section's folders as a list with a row of breadcrumb tabs, keeping the path from the
 * root to the open folder in the view model's folderStack and the selected crumb in
 * currentSectionIndex. Folder navigation results either go to the navigator or, when a deeper
 * crumb is selected, restart the path at that folder. The folderStack observer rebuilds the tabs
 * only while the index is 0. The tab listener cuts currentFolders down to the chosen crumb, sets
 * the index before the stack, and navigates. Toolbar navigation and isToggled walk back up the
 * path one folder at a time, leaving the screen at the root.
 */
package com.branelor.materials.documents.ui

import app.ui.NavigationViewModel
import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.google.android.material.tabs.TabLayout
import app.documents.databinding.DocumentsListBinding
import app.documents.adapters.DocumentsAdapter
import app.documents.adapters.DocumentsListViewModel
import app.documents.adapters.DocumentsMenuItemClickListener
import app.documents.adapters.DocumentsSearchQueryListener
import app.documents.adapters.FragmentClickListener
import navigation.DocumentsNavigator
import navigation.FolderSelector
import app.ui.ToggleState
import app.ui.ToggleViewModel
import utils.isTrue
import kotlinx.coroutines.Job
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.asLiveData
import app.home.combined.FragmentObserver
import app.ui.handlers.ObserverDispatcher
import feature.flags.UiState

/**
 * As ToggleState, the fragment answers isToggled by collapsing the search field or popping a
 * folder.
 */
class DocumentsFragment : BaseFragmentVM<DocumentsListBinding>(), ToggleState {
    override fun getLayoutResId(): Int = R.layout.documents_fragment

    val viewModel: DocumentsListViewModel by viewModels { viewModelFactory }

    /**
     * The base class gets the same list view model instance that the fragment uses, under its
     * navigation type.
     */
    override val baseViewModel: NavigationViewModel get() = viewModel
    /**
     * When enabledFlow is true, the fragment runs in class mode: the header shows the selected
     * class, folder results always go to the navigator, and the search item is hidden.
     */
    val parentViewModel: ToggleViewModel by viewModels { viewModelFactory }

    /**
     * navigator is assigned in onInitViewModel, and searchView and searchItem in onBindBinding;
     * isToggled checks the latter two because it can run before the view is bound.
     */
    lateinit var navigator: DocumentsNavigator
    lateinit var searchView: SearchView
    lateinit var searchItem: MenuItem

    // The pending selection of the last breadcrumb tab.
    var tabChangeCountDownJob: kotlinx.coroutines.Job? = null

    lateinit var adapter: DocumentsAdapter

    lateinit var folderSelector: FolderSelector

    /** The pending debounced search, cancelled when the query text changes again. */
    var textChangeCountDownJob: Job? = null


    override fun onInitViewModel() {

        // The adapter survives view recreation: it is built once per fragment instance and only
        // attached to a new RecyclerView in onBindBinding.
        if (!this::adapter.isInitialized) {
            adapter = DocumentsAdapter(viewModel)
        }
        // The page of a folder: its rows in the list and its crumb in the tabs.
        navigator = DocumentsNavigator { folder -> ObserverDispatcher(6, this).onChanged(UiState.Success(folder)) }
        // The root folder is put at the bottom of the stack once per load, not again when the view
        // comes back from a file's screens.
        viewModel.rootFolder.observe(this, FragmentObserver(7, viewModel))

    }

    override fun setupObservers() {
        binding.toolbar.menu.findItem(R.id.menu_view_details)
            .setOnMenuItemClickListener(DocumentsMenuItemClickListener(this))

        // In class mode the title is blanked and the subtitle is the class name; otherwise the
        // title is the org name and the subtitle is the section name, or empty when no section is
        // set.
        if (parentViewModel.enabledFlow.value.isTrue) {
            viewModel.headerTitle.value = ""
            viewModel.headerSubtitle.value = viewModel.selectedClass.value.content.className
        } else {
            viewModel.headerTitle.value = viewModel.orgCountLive.value?.name
            viewModel.headerSubtitle.value = viewModel.currentSection.value?.name ?: ""
        }

        // The section's root folder is loaded once the section is known.
        viewModel.currentSection.asLiveData().observe(viewLifecycleOwner, FragmentObserver(6, this))

        // This keeps the title on later org changes in either mode, so in class mode a new org
        // value replaces the blank title.
        viewModel.orgCountLive.observe(viewLifecycleOwner) {
            viewModel.headerTitle.value = it?.name
        }

        viewModel.folderNavigation.observe(viewLifecycleOwner) { state -> val model = state?.data
            if (model != null) {
                if (parentViewModel.enabledFlow.value.isTrue) {
                    navigator.onDocumentsPageSelected(model)
                } else {
                    viewModel.currentFolders.apply {
                        // A non-empty path with a crumb other than the root selected (e.g. index
                        // 2) is replaced by a one-folder stack holding the result, with the index
                        // reset to 0 first so the folderStack observer rebuilds the tabs from it.
                        if (isNotEmpty() && viewModel.currentSectionIndex.value != 0) {
                            viewModel.currentSectionIndex.value = 0

                            viewModel.folderStack.value =
                                arrayListOf<DocumentsFolderUI>().apply {
                                    add(model)
                                }

                            viewModel.navigateToFolder(model)

                        } else {
                            // With an empty path, or with the root crumb already selected, the
                            // result just becomes the navigator's page.
                            navigator.onDocumentsPageSelected(model)
                        }
                    }
                }

            }
        }

        viewModel.folderStack.observe(viewLifecycleOwner) {
            binding.apply {
                with(it) {
                    // Tabs are rebuilt only while the root crumb is selected; a stack set by the
                    // tab listener for a deeper crumb leaves the existing tabs alone.
                    if (isNotEmpty() && this@DocumentsFragment.viewModel.currentSectionIndex.value == 0) {
                        if (tabLayout?.tabCount != 0) {
                            tabLayout?.removeAllTabs()
                        }

                        // Tabs follow the stack from the root, as the tab listener below reads
                        // them; the root's tab is selected.
                        it.forEachIndexed { position, folder ->
                            val item = tabLayout?.newTab()
                            // The root folder has no name of its own: its crumb reads the section's name.
                            item?.text = folder.name.ifEmpty { this@DocumentsFragment.viewModel.currentSection.value?.name?.takeIf { position == 0 } }
                            // Tabs are added unselected so that only the root tab is selected
                            // below.
                            tabLayout?.addTab(item!!, false)
                            if (position == 0) {
                                // This fires the tab listener with index 0, which matches
                                // currentSectionIndex 0, so it does not navigate again.
                                tabLayout?.selectTab(item)
                            }

                        }
                    }
                }

            }
        }


    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onBindBinding() {
        binding.apply {
            viewModel = this@DocumentsFragment.viewModel

            // A recreated view gets the kept adapter, but one that already has a DocumentsAdapter
            // is not reset.
            if (recyclerView.adapter !is DocumentsAdapter) {
                recyclerView.adapter = adapter
            }

            toolbar.setNavigationOnClickListener(FragmentClickListener(DEFAULT_POSITION,this@DocumentsFragment))

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // For 4 folders and tab 1: dropLast(4 - 1 - 1) keeps 2 folders, index becomes
                    // 1, and it[1] is opened. Reselecting the current index, or an index past the
                    // path, does nothing.
                    tab?.position?.let { index ->
                        this@DocumentsFragment.viewModel.currentFolders.takeIf {
                            (this@DocumentsFragment.viewModel.currentSectionIndex.value != index) && (it.size > index)
                        }?.apply {
                            // Keep the folders up to the selected tab
                            dropLast(this.size - 1 - index).also {
                                // Set before folderStack, so the tab observer above sees the
                                // selected tab and keeps the tabs.
                                this@DocumentsFragment.viewModel.currentSectionIndex.value = index

                                this@DocumentsFragment.viewModel.folderStack.value =
                                    mutableListOf<DocumentsFolderUI>().apply {
                                        addAll(it)
                                    }
                                this@DocumentsFragment.viewModel.navigateToFolder(it[index])
                            }

                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })

            // In class mode the search item is hidden, but the search field below is still set up.
            if (parentViewModel.enabledFlow.value.isTrue) {
                toolbar.menu.findItem(R.id.menu_search).isVisible = false
            }


            searchItem = toolbar.menu.findItem(R.id.menu_search)
            // The cast throws if the menu item's action view is not a SearchView.
            searchView = searchItem.actionView as SearchView
            val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView.setSearchableInfo(
                searchManager.getSearchableInfo(
                    requireActivity().componentName
                )
            )

            searchView.apply {
                setOnQueryTextListener(DocumentsSearchQueryListener(this@DocumentsFragment))
            }
        }

    }


    /**
     * Toolbar navigation: the open folder is closed by selecting its parent's crumb (the tab
     * listener shows it), and from the root folder the screen is left.
     */
    fun onViewClicked() {
        val folders = viewModel.currentFolders
        // With 3 folders, tab 1 is selected and the tab listener opens the parent. With one folder
        // or none, the fragment navigates up.
        if (folders.size > 1) binding.tabLayout.getTabAt(folders.size - 2)?.select() else findNavController().navigateUp()
    }

    /**
     * When the search field is expanded, it is collapsed, a folder is popped and false is returned
     * regardless of the pop. Otherwise the result is the negation of popFolder's result.
     */
    override fun isToggled(): Boolean = when (this::searchView.isInitialized && this::searchItem.isInitialized) {
        true -> {
            if (searchItem.isActionViewExpanded) {
                searchItem.collapseActionView()
                viewModel.popFolder()
                false
            } else {
                !viewModel.popFolder()
            }
        }
        false -> !viewModel.popFolder()
    }

}
