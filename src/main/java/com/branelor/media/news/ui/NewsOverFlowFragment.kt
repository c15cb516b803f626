package com.branelor.media.news.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import app.model.NamedItem
import com.branelor.app.filters.FiltersBottomSheetDialog

/**
 * Destination of the news overflow menu (newsOverFlowMenuAction): the filters sheet with the news
 * section's filters, opened over NewsFragment; the chosen filter becomes NewsViewModel's selected
 * item, and clearing the choice selects none. It receives the chosen menu item and the news name.
 */
class NewsOverFlowFragment : FiltersBottomSheetDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet is a dialog destination, so the news screen stays the nav host's primary one.
        val vm = (parentFragmentManager.primaryNavigationFragment as NewsFragment).newsViewModel
        onFilterSelected = { vm.selectFilter(it) }
        onNoFilterSelected = { vm.selectFilter(null) }
        // A snapshot of the news list as (name, id) pairs when the sheet is created. Later list
        // changes do not reach the sheet.
        requireArguments().putSerializable("filters", vm.newsList.value.orEmpty().map { NamedItem(it.name, it.id) }.toTypedArray())
        // -1 stands for "no filter selected" in the dialog arguments.
        requireArguments().putLong("selected_filter_id", vm.selectedItem.value?.id ?: -1L)
    }

    companion object {
        const val ITEM_ID = "item_id"
        const val NEWS_NAME = "news_name"

        /**
         * first is the item id, second the news name.
         */
        fun createBundle(params: Pair<Int, String>): Bundle =
            bundleOf(ITEM_ID to params.first, NEWS_NAME to params.second)
    }
}
