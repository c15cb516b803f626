package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The assignment a message is associated with.
 */
@Keep
@Parcelize
data class AssignmentUI(
    val id: String = "",
    val title: String = ""
) : Parcelable
