package jallevel.dto

import com.google.gson.annotations.SerializedName

/**
 * One page of a live feed section. Every field is nullable with a null default.
 */
data class ThreadsResponse(
    @SerializedName("items") val items: List<ThreadItem>? = null,
    @SerializedName("meta") val meta: ThreadsMeta? = null,
)

/**
 * One post of the live feed, with its images.
 */
data class ThreadItem(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName(value = "created_at", alternate = ["createdAt"]) val createdAt: String? = null,
    @SerializedName("images") val images: List<ThreadImage>? = null,
)

/**
 * One image of a feed post. As with the other classes here, every field has a null default, so
 * Gson leaves a field null when its key is missing.
 */
data class ThreadImage(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("caption") val caption: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
)

/**
 * The paging facts of a page: how many items and pages there are in all.
 */
data class ThreadsMeta(
    @SerializedName(value = "total_items", alternate = ["totalItems"]) val totalItems: Int? = null,
    @SerializedName(value = "total_pages", alternate = ["totalPages"]) val totalPages: Int? = null,
    @SerializedName("page") val page: Int? = null,
)
