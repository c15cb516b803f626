/*
 * A message's flag record: status, id, reporter and resolution. Every field defaults to empty, so
 * unflagged messages still carry one.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlagDetailsUI(
    val status: String = "",
    val messageFlagId: String = "",
    val reportedBy: ReporterUI = ReporterUI(),
    val resolvedAt: String = "",
    val resolutionType: String = ""
) : Parcelable
