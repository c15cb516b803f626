package com.branelor.media.news.ui.model

import androidx.annotation.Keep
import model.BaseModel

@Keep
class NewsUI(
    id: Long = 0,
    title : String? = "",
    content: String? = "",
    var content_text: String = "",
    var time_ago: String = "",
    var author: String = "",
    var author_avatar: String = "",
    var cover_image: String = "",
    var link: String = "",
    var gallery_images: List<String> = emptyList()
): BaseModel(id), java.io.Serializable {
    /**
     * The constructor id goes to BaseModel and is also kept in this mutable property, so the two
     * copies drift apart once id is reassigned.
     */
    override var id:Long = id
    var title: String? = title
    var content: String? = content
}
