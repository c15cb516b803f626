package com.branelor.media.news.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Destination of the news overflow menu; it receives the chosen menu item and the news name.
 */
class NewsOverFlowFragment : Fragment() {
    companion object {
        const val ITEM_ID = "item_id"
        const val NEWS_NAME = "news_name"

        fun createBundle(params: Pair<Int, String>): Bundle =
            bundleOf(ITEM_ID to params.first, NEWS_NAME to params.second)
    }
}
