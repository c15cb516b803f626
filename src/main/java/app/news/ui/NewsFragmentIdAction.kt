/*
 * A callable that tells the news fragment's view model to select an article by id.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment

class NewsFragmentIdAction(private val fragment: NewsFragment) : (Long) -> Unit {
    override fun invoke(id: Long) {
        fragment.newsViewModel.selectById(id)
    }
}
