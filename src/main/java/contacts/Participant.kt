/*
 * Carries a thread participant across Android parcels. writeToParcel writes the five fields in
 * declaration order, and ParticipantCreator reads them back in that same order, so the two must
 * change together.
 */
package contacts

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A thread participant as the thread header shows it; roleRes is the string resource of its type
 * (student, staff or guardian).
 */
@Keep
data class Participant(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val roleRes: Int = 0
) : Parcelable {

    /**
     * Joins first and last name with a space and trims the result, so a missing part leaves no
     * stray space; two empty names give an empty string.
     */
    fun displayName(): String = "$firstName $lastName".trim()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(firstName)
        writeString(lastName)
        writeString(avatarUrl)
        writeInt(roleRes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Participant> = ParticipantCreator()
    }

    class ParticipantCreator : Parcelable.Creator<Participant> {

        override fun createFromParcel(parcel: Parcel): Participant = Participant(
            id = parcel.readString()!!,
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            avatarUrl = parcel.readString()!!,
            roleRes = parcel.readInt()
        )

        override fun newArray(size: Int): Array<Participant?> = arrayOfNulls(size)
    }
}
