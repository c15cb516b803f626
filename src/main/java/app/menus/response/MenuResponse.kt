/*
 * Holds one day's menu as parsed by Gson, with breakfast, lunch and dinner text and date parts,
 * and makes it Parcelable so it can travel in a Bundle or Intent. The secondary constructor reads
 * fields in exactly the order writeToParcel writes them, and CREATOR links that constructor to
 * Android's unparceling.
 */
package app.menus.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuResponse(
    @SerializedName(value = "id") var id: Long? = 0,
    @SerializedName(value = "name") var name: String? = null,
    @SerializedName(value = "breakfast") var breakfast: String? = null,
    @SerializedName(value = "lunch") var lunch: String? = null,
    @SerializedName(value = "dinner") var dinner: String? = null,
    @SerializedName(value = "date") var date: String? = null,
    @SerializedName(value = "month") var month: String? = null,
    @SerializedName(value = "dayOfWeek") var dayOfWeek: String? = null,
    @SerializedName(value = "dayOfMonth") var dayOfMonth: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A leading flag tells whether the id is present
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order below must match the reads in the Parcel constructor; adding or reordering a field
     * on only one side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the null check smart-cast it, since the property could
        // change between the check and the write.
        val id = id
        if (id == null) {
            // A 0 tells the reader to skip readLong and restore null, while 1 means a long
            // follows.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeString(breakfast)
        parcel.writeString(lunch)
        parcel.writeString(dinner)
        parcel.writeString(date)
        parcel.writeString(month)
        parcel.writeString(dayOfWeek)
        parcel.writeString(dayOfMonth)
    }

    /**
     * Nothing special such as a file descriptor is written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the CREATOR name when rebuilding MenuResponse objects
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MenuResponse> {
        override fun createFromParcel(parcel: Parcel): MenuResponse {
            return MenuResponse(parcel)
        }

        override fun newArray(size: Int): Array<MenuResponse?> {
            return arrayOfNulls(size)
        }
    }
}
