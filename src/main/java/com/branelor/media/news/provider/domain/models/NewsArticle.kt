/*
 * Holds one news article's fields, all mutable, and passes the id on to BaseModel. Equality and
 * hashing cover the id and every other field except gallery_images. As a result, two articles that
 * differ only in their gallery images compare equal.
 */
package com.branelor.media.news.provider.domain.models

import androidx.annotation.Keep

import java.util.Objects

import model.BaseModel

@Keep
class NewsArticle(
    override var id: Long = 0,
    var title: String? = null,
    var content: String? = null,
    var content_text: String? = null,
    var time_ago: String? = null,
    var author: String? = null,
    var author_avatar: String? = null,
    var cover_image: String? = null,
    var link: String? = null,
    var gallery_images: List<String>? = null
) : BaseModel(id) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a NewsArticle, even
        // with identical fields.
        if (javaClass != other?.javaClass) return false

        other as NewsArticle
        return id == other.id &&
                title == other.title &&
                content == other.content &&
                content_text == other.content_text &&
                time_ago == other.time_ago &&
                author == other.author &&
                author_avatar == other.author_avatar &&
                cover_image == other.cover_image &&
                link == other.link
    }

    /**
     * Hashes the same fields that equals compares, keeping equal articles at equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            title,
            content,
            content_text,
            time_ago,
            author,
            author_avatar,
            cover_image,
            link
        )
    }
}
