/*
 * Fetches one page of news articles from the network and turns the response into a NewsFeedState.
 * fetchFromApi calls the API through the NewsServices holder. processResponse replaces each
 * missing article field with 0, an empty string or an empty list. It then uses calculatePagination
 * to fill the state's current and last page.
 */
package app.news

import app.network2.NetworkBoundResource
import network.NetworkOnlyResource
import app.paging.calculatePagination
import com.branelor.media.news.provider.domain.models.NewsArticle
import media.news.state.NewsFeedState
import news.model.NewsArticlesResponse
import retrofit2.Response

class NewsArticlesPagingSource(
    private val services: NewsServices,
    private val page: Int,
    private val filterId: Long?,
    private val pageSize: Int,
) : NetworkOnlyResource<NewsFeedState, NewsArticlesResponse?>() {

    override suspend fun fetchFromApi(): Response<NewsArticlesResponse?> =
        services.api.fetchArticles(filterId = filterId, pageNo = pageSize, pageSize = page)

    override fun processResponse(response: NewsArticlesResponse?): NewsFeedState {
        // A null response or a null article list leaves this list empty, so the state has no
        // articles but still gets pagination values.
        val newsArticles = mutableListOf<NewsArticle>()
        response?.articles?.map { newsArticle ->
            newsArticles.add(
                NewsArticle(
                    id = newsArticle.id ?: 0L,
                    title = newsArticle.title ?: "",
                    content = newsArticle.content ?: "",
                    content_text = newsArticle.contentText ?: "",
                    time_ago = newsArticle.timeAgo ?: "",
                    author = newsArticle.author ?: "",
                    author_avatar = newsArticle.authorAvatar ?: "",
                    cover_image = newsArticle.coverImage ?: "",
                    link = newsArticle.link ?: "",
                    gallery_images = newsArticle.galleryImages ?: mutableListOf(),
                ),
            )
        }
        // calculatePagination receives the response meta (possibly null), the number of mapped
        // articles and the requested page. Its currentPage and lastPage become the state's page
        // and pageCount.
        return calculatePagination(response?.meta, newsArticles.size, page).let {
            NewsFeedState(
                page = it.currentPage,
                pageCount = it.lastPage,
                directory = newsArticles,
            )
        }
    }

    fun emptyResult(response: NewsArticlesResponse?): NewsFeedState = NewsFeedState()

    override fun shouldFetch(): Boolean {
        return false
    }
}
