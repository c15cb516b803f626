/*
 * Gson model for one combined feed item. Every field is nullable and defaults to null, so a
 * missing JSON key leaves null instead of failing the parse.
 */
package app.feed.models

import com.google.gson.annotations.SerializedName
import media.MessageDto

/**
 * jid and filterColor are typed as Any, so Gson fills them with whatever JSON shape arrives:
 * numbers become Double and objects become maps. authorAvatar reads "author_avatar" and accepts
 * "avatar" as an alternate key. status is the only var, so it can be changed after parsing. The
 * date values publishedOn, publishDate, day, month, year and timeAgo are all kept as raw strings.
 */
data class CombinedFeedDTO(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("jid")
    val jid: Any? = null,

    @SerializedName("author_id")
    val authorId: Long? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("content_text")
    val contentText: String? = null,

    @SerializedName("published_on")
    val publishedOn: String? = null,

    @SerializedName("publish_date")
    val publishDate: String? = null,

    @SerializedName("day")
    val day: String? = null,

    @SerializedName("month")
    val month: String? = null,

    @SerializedName("year")
    val year: String? = null,

    @SerializedName("time_ago")
    val timeAgo: String? = null,

    @SerializedName("author")
    val author: String? = null,

    @SerializedName("filter_name")
    val filterName: List<String>? = null,

    @SerializedName("filter_color")
    val filterColor: List<Any?>? = null,

    @SerializedName("link")
    val link: String? = null,

    @SerializedName("caption")
    val caption: String? = null,

    @SerializedName(value = "author_avatar", alternate = ["avatar"])
    val authorAvatar: String? = null,

    @SerializedName("cover_image")
    val coverImage: String? = null,

    @SerializedName("approved")
    val approved: Boolean? = null,

    @SerializedName("to_facebook")
    val toFacebook: Boolean? = null,

    @SerializedName("to_twitter")
    val toTwitter: Boolean? = null,

    @SerializedName("snippet")
    val snippet: String? = null,

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("live_feed_images")
    val liveFeedImages: List<MessageDto>? = null,

    @SerializedName("gallery_images")
    val galleryImages: List<String>? = null
)
