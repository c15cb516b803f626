package com.branelor.rooms.message_thread.ui.models

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A chat participant as the thread screens show it; role is a string resource id
 * (student, staff or guardian type).
 */
@Keep
@Parcelize
data class RecipientUI(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val role: Int = 0,
    val wards: String = ""
) : Parcelable {

    /**
     * An empty last name leaves a trailing space, e.g. "Ana ".
     */
    val fullName: String
        get() = "$firstName $lastName"

    // Colours of the initials placeholder shown when there is no avatar.
    val placeHolderFontColor: Int
        get() = Color.WHITE

    val placeHolderBackgroundColor: Int
        get() = Color.GRAY

    /**
     * Not parceled, so a restored copy starts unselected. It is not a constructor property, so
     * data-class equality ignores it.
     */
    @IgnoredOnParcel
    val isSelected = ObservableBoolean(false)

    /** Whether the name or email contains the query, ignoring case. */
    fun search(query: String): Boolean =
        fullName.contains(query.trim(), ignoreCase = true) || email.contains(query.trim(), ignoreCase = true)
}
