/*
 * Wraps one page of news articles together with its meta links as parsed by Gson, and compares
 * both by value. The initial values apply when a key is absent from the JSON, but an explicit JSON
 * null still sets the field to null.
 */
package news.model

import com.google.gson.annotations.SerializedName
import app.remote.dto.LinksContainer

class NewsArticlesResponse {

    @SerializedName("articles")
    val articles: List<NewsArticle2>? = mutableListOf()

    @SerializedName("meta")
    val meta: LinksContainer? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsArticlesResponse) return false

        if (articles != other.articles) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = articles?.hashCode() ?: 0
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewsArticlesResponse(articles=$articles, meta=$meta)"
    }
}
