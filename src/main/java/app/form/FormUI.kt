/*
 * Holds one form's id, unique id, title, status and close date as an immutable value that Android
 * can pass through a Parcel. Equality and hash use all five strings, and the companion's CREATOR
 * rebuilds instances from a Parcel.
 */
package app.form

import android.os.Parcel
import android.os.Parcelable

class FormUI(
    val id: String,
    val uniqueId: String,
    val title: String,
    val status: String,
    val closeDate: String
) : Parcelable {

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uniqueId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + closeDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "FormUI(id=$id, uniqueId=$uniqueId, title=$title, status=$status, closeDate=$closeDate)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in a fixed order that createFromParcel reads back by position. Reordering only one
     * side swaps fields without any error.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(uniqueId)
        out.writeString(title)
        out.writeString(status)
        out.writeString(closeDate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormUI) return false
        if (id != other.id) return false
        if (uniqueId != other.uniqueId) return false
        if (title != other.title) return false
        if (status != other.status) return false
        if (closeDate != other.closeDate) return false
        return true
    }

    class FormUICreator : Parcelable.Creator<FormUI> {
        /**
         * Each !! throws if a null string is read. writeToParcel writes only non-null properties,
         * so a parcel it produced never triggers that.
         */
        override fun createFromParcel(parcel: Parcel): FormUI {
            return FormUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FormUI?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormUI>
        init {
            CREATOR = FormUICreator()
        }
    }
}
