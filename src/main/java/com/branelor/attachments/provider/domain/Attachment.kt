/*
 * Holds one attachment's id, URLs, file name, MIME type, alt text and flag, and lets it travel
 * between Android components through a Parcel. writeToParcel writes the six strings and then the
 * flag as an int, and AttachmentCreator reads them back in that same order. The Parcelable
 * machinery finds that reader through the static CREATOR field.
 */
package com.branelor.attachments.provider.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Attachment(
    val id: String = "",
    val presigned_url: String = "",
    val public_url: String = "",
    val fileName: String = "",
    val mime_type: String = "",
    val alt_text: String = "",
    val isFlagged: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(presigned_url)
        out.writeString(public_url)
        out.writeString(fileName)
        out.writeString(mime_type)
        out.writeString(alt_text)
        // The flag is stored as 1 or 0, and on reading any nonzero int counts as true.
        out.writeInt(if (isFlagged) 1 else 0)
    }

    class AttachmentCreator : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            // Parcel values are positional, so these reads must stay in the exact order of
            // writeToParcel or fields will swap.
            return Attachment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = AttachmentCreator()
    }
}
