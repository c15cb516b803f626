/*
 * A parcelable thread model that holds an id, a participant list and a wards string, with helpers
 * that derive a display name and a role from the participants. Participants are parcelled as a
 * count followed by each one's own encoding. ThreadCreator reads them back in that same order.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.clevelansc.R
import contacts.Participant
import utils.BooleanUtils

@Keep
data class ThreadUI(
    val id: String,
    val participants: List<Participant>,
    val wards: String = ""
) : Parcelable {

    val isGroupChat: Boolean get() = !BooleanUtils.hasSingleItem(participants)

    // Role of the first participant, student by default
    fun participantRole(): Int =
        participants.takeIf { it.isNotEmpty() }?.firstOrNull()?.roleRes ?: R.string.student_type

    /**
     * Sorts by displayName, then joins with the default ", " separator. Participants named Zoe and
     * Adam give "Adam, Zoe", and an empty list gives an empty string.
     */
    fun threadName(): String = participants.sortedBy { it.displayName() }
        .joinToString { it.displayName() }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        // The count is written first so that createFromParcel knows how many participants to read
        // back before it reads wards.
        writeInt(participants.size)
        for (participant in participants) {
            participant.writeToParcel(out, flags)
        }
        writeString(wards)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThreadUI> = ThreadCreator()
    }

    class ThreadCreator : Parcelable.Creator<ThreadUI> {

        override fun createFromParcel(parcel: Parcel): ThreadUI = ThreadUI(
            id = parcel.readString()!!,
            participants = parcel.run {
                val size = readInt()

                return@run List(size) {
                    Participant.CREATOR.createFromParcel(parcel)
                }
            },
            wards = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ThreadUI?> = arrayOfNulls(size)
    }
}
