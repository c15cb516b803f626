/*
 * Holds a teacher's identity and avatar for the UI and can travel inside a Parcel. writeToParcel
 * writes the five strings in declaration order, and CREATOR reads them back in that same order, so
 * the two sides must be changed together.
 */
package com.branelor.app.submit_assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TeacherUI> {
        /**
         * The non-null assertions would throw on a null string, but every property written here is
         * a non-null String.
         */
        override fun createFromParcel(parcel: Parcel) = TeacherUI(
            id = parcel.readString()!!,
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            avatarUrl = parcel.readString()!!,
            userId = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TeacherUI?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Joins the two names with one space, so an empty part leaves a stray space: "Ann" and "" give
     * "Ann ".
     */
    val fullName: String
        get() = "$firstName $lastName"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(avatarUrl)
        dest.writeString(userId)
    }
}
