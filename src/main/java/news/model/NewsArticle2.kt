/*
 * Holds one news article as read from JSON under Gson's serialized names, and carries it between
 * Android components as a Parcelable. Every field is nullable, and equals and hashCode compare all
 * ten fields by value, with null hashing to 0. writeToParcel and createFromParcel must stay in
 * step by writing and reading the same fields in the same order. A leading int guards the id so
 * that a null id survives the round trip.
 */
package news.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NewsArticle2(
    @SerializedName("id") val id: Long?,
    @SerializedName("title") val title: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("content_text") val contentText: String?,
    @SerializedName("time_ago") val timeAgo: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("author_avatar") val authorAvatar: String?,
    @SerializedName("cover_image") val coverImage: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("gallery_images") val galleryImages: ArrayList<String>?
) : Parcelable {

    /**
     * Because of this no-argument constructor, Gson starts from id 0 and an empty gallery list, so
     * when those keys are missing from the JSON the fields keep these values instead of null.
     */
    constructor() : this(
        0, null, null, null, null, null, null, null, null, arrayListOf<String>()
    )

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is NewsArticle2) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (contentText != other.contentText) return false
        if (timeAgo != other.timeAgo) return false
        if (author != other.author) return false
        if (authorAvatar != other.authorAvatar) return false
        if (coverImage != other.coverImage) return false
        if (link != other.link) return false
        if (galleryImages != other.galleryImages) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order equals checks them, each null counting as 0; for
        // example, a fully null article hashes to 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (contentText?.hashCode() ?: 0)
        result = 31 * result + (timeAgo?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (authorAvatar?.hashCode() ?: 0)
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (galleryImages?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "NewsArticleResponse(" +
                "id=$id, " +
                "title=$title, " +
                "content=$content, " +
                "content_text=$contentText, " +
                "time_ago=$timeAgo, " +
                "author=$author, " +
                "author_avatar=$authorAvatar, " +
                "cover_image=$coverImage, " +
                "link=$link, " +
                "gallery_images=$galleryImages" +
                ")"
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag tells whether an id follows
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        // writeString accepts null and readString returns it as null, so null text fields need no
        // extra flag.
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(contentText)
        dest.writeString(timeAgo)
        dest.writeString(author)
        dest.writeString(authorAvatar)
        dest.writeString(coverImage)
        dest.writeString(link)
        // A null gallery list is written as a null marker, which createStringArrayList reads back
        // as null rather than as an empty list.
        dest.writeStringList(galleryImages)
    }

    companion object CREATOR : Parcelable.Creator<NewsArticle2> {
        override fun createFromParcel(parcel: Parcel): NewsArticle2 {
            return NewsArticle2(
                id = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                title = parcel.readString(),
                content = parcel.readString(),
                contentText = parcel.readString(),
                timeAgo = parcel.readString(),
                author = parcel.readString(),
                authorAvatar = parcel.readString(),
                coverImage = parcel.readString(),
                link = parcel.readString(),
                galleryImages = parcel.createStringArrayList()
            )
        }

        /**
         * Used by the Parcelable machinery to size arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<NewsArticle2?> {
            return arrayOfNulls(size)
        }
    }
}
