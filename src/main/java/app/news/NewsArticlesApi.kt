/*
 * Declares a suspending Retrofit GET for one page of news articles, with filter, page number and
 * page size sent as optional query parameters.
 */
package app.news

import news.model.NewsArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsArticlesApi {
    @GET("v2/s/[section_id]/articles.json")
    suspend fun fetchArticles(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?,
    ): Response<NewsArticlesResponse?>
}
