/*
 * A parcelable holder for a reporter's five string fields, written to and read back from a Parcel
 * in one fixed order. writeToParcel and ReporterCreator.createFromParcel must keep the fields in
 * the same sequence. The CREATOR field is where the Android Parcelable machinery finds the
 * creator.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReporterUI(
    val firstName: String = "",
    val friendlyId: String = "",
    val id: String = "",
    val lastName: String = "",
    val userId: String = ""
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(firstName)
        writeString(friendlyId)
        writeString(id)
        writeString(lastName)
        writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReporterUI> = ReporterCreator()
    }

    class ReporterCreator : Parcelable.Creator<ReporterUI> {

        /**
         * Reads the fields back in writeToParcel's order. Each field is a non-null String, so each
         * read should be non-null, and empty strings round-trip as empty.
         */
        override fun createFromParcel(parcel: Parcel): ReporterUI = ReporterUI(
            firstName = parcel.readString()!!,
            friendlyId = parcel.readString()!!,
            id = parcel.readString()!!,
            lastName = parcel.readString()!!,
            userId = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ReporterUI?> = arrayOfNulls(size)
    }
}
