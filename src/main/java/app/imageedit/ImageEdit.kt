/*
 * Holds one image being edited: its uri, web url, description, selection flag, list position and
 * optional local file, and makes it Parcelable. writeToParcel and the CREATOR's createFromParcel
 * must handle the fields in the same order. The name and source properties prefer the local file
 * when it is present.
 */
package app.imageedit

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ImageEdit(
    var uri: Uri,
    var imageWebUrl: String,
    var imageDescription: String,
    var selected: Boolean,
    var position: Int,
    var imageFile: File?
) : Parcelable {

    /**
     * The field order here must match the read order in createFromParcel, or fields would be read
     * into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(imageWebUrl)
        parcel.writeString(imageDescription)
        // The Boolean is written as 1 or 0, and createFromParcel reads it back as "not 0".
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(position)
        parcel.writeSerializable(imageFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** The image's file name: the local file's, else the last segment of its uri. */
    val name: String
        get() = imageFile?.name ?: uri.lastPathSegment.orEmpty()

    // Prefers the local file path and falls back to the web url
    val source: String
        get() = imageFile?.absolutePath ?: imageWebUrl



    companion object CREATOR : Parcelable.Creator<ImageEdit> {
        override fun createFromParcel(parcel: Parcel): ImageEdit {
            // The non-null assertions rely on uri and both strings having been written non-null,
            // which the non-null property types ensure.
            return ImageEdit(
                parcel.readParcelable(ImageEdit::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readSerializable() as File?
            )
        }

        override fun newArray(size: Int): Array<ImageEdit?> {
            return arrayOfNulls(size)
        }
    }
}
