/*
 * Feed state holding page, page count and articles; both counts default to 1.
 */
package media.news.state

import com.branelor.media.news.provider.domain.models.NewsArticle

class NewsFeedState(
    val page: Int = 1,
    val pageCount: Int = 1,
    val directory: List<NewsArticle> = emptyList()
)
