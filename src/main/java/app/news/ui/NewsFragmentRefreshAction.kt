/*
 * A callable that calls the news view model's selectById with a null id.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment

class NewsFragmentRefreshAction(private val fragment: NewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.newsViewModel.selectById(null)
    }
}
