/*
 * Adapts the news feed to the shared list paging base class. Each page request builds a new
 * NewsArticlesPagingSource for that page, size and optional filter. The base class then reads the
 * resulting NewsFeedState through three overrides: one for the display items, one for the total
 * count and one for the start index.
 */
package news

import app.news.NewsArticlesPagingSource
import app.news.NewsServices
import app.pagination.ListPagingDataSource
import com.branelor.media.news.ui.mapper.NewsMapper
import com.branelor.media.news.ui.model.NewsUI
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import media.news.state.NewsFeedState

class NewsPagingSource(
    private val repository: NewsServices,
    private val mapper: NewsMapper,
    private val filterId: Long?
): ListPagingDataSource<NewsFeedState>() {
    /**
     * A new NewsArticlesPagingSource is created on each call, so no state carries over between
     * pages. Its flow emits UiState wrappers for the one requested page.
     */
    override fun fetchPage(pageSize: Int, page: Int): Flow<UiState<NewsFeedState>> {
        return NewsArticlesPagingSource(repository, page, filterId, pageSize).flow
    }

    override fun mapToItems(data: NewsFeedState): MutableList<NewsUI> {
        return data
            .directory
            .map {
                // Nullable text fields become empty strings and a missing gallery becomes an empty
                // list, so NewsUI never receives null for these. id, title and content are passed
                // through as they are.
                NewsUI(
                    id = it.id,
                    title = it.title,
                    content = it.content,
                    content_text = it.content_text ?: "",
                    time_ago = it.time_ago ?: "",
                    author = it.author ?: "",
                    author_avatar = it.author_avatar ?: "",
                    cover_image = it.cover_image ?: "",
                    link = it.link ?: "",
                    gallery_images = it.gallery_images ?: emptyList()
                )
            }
            .toMutableList()
    }

    /**
     * The total given to the base class is the feed's pageCount, not the number of items mapped
     * from this response.
     */
    override fun getTotalCount(data: NewsFeedState): Int {
        return data.pageCount
    }

    /**
     * The feed's own page value is reported as the start index.
     */
    override fun getStartIndex(data: NewsFeedState): Int {
        return data.page
    }
}
