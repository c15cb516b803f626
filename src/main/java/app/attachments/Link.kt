/*
 * A single URL, made Parcelable so it can be written to and rebuilt from a Parcel.
 */
package app.attachments

import android.os.Parcel
import android.os.Parcelable

data class Link(val url: String = "") : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            // writeToParcel always writes a non-null url, so the !! holds for parcels written by
            // this class.
            return Link(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
