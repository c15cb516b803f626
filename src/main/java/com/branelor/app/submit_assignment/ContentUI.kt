/*
 * Holds one submission version's text, feedback, version label, timestamps and attachments so it
 * can travel between screens as a Parcelable. writeToParcel and createFromParcel are hand-written
 * mirrors, so any field added or reordered must change both in the same order.
 */
package com.branelor.app.submit_assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.attachments.model.AttachmentUiModel

@Keep
data class ContentUI(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments: List<AttachmentUiModel> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(content)
            writeString(feedback)
            writeString(version)
            writeString(createdAt)
            writeString(turnedAt)
            // The count goes before the items so createFromParcel can size its list before reading
            // each attachment.
            writeInt(attachments.size)
            attachments.forEach { writeParcelable(it, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentUI> {
        /**
         * Each !! relies on writeToParcel only writing the non-null strings and attachments this
         * class holds.
         */
        override fun createFromParcel(parcel: Parcel) = ContentUI(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            MutableList(parcel.readInt()) {
                // ContentUI's class loader is used to resolve the attachment class while
                // unparcelling.
                parcel.readParcelable<AttachmentUiModel>(ContentUI::class.java.classLoader)!!
            }
        )

        override fun newArray(size: Int) = kotlin.arrayOfNulls<ContentUI>(size)
    }
}
