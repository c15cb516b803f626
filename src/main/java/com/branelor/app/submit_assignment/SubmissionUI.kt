/*
 * Parcelable holder of a student's submission for the assignment screens; every field defaults to
 * an empty value or false, so SubmissionUI() can be built with no data.
 */
package com.branelor.app.submit_assignment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The student's submission of an assignment as the assignment screens show it.
 */
@Keep
@Parcelize
data class SubmissionUI(
    val id: String = "",
    val assignmentId: String = "",
    val studentId: String = "",
    val reviewed: Boolean = false,
    val turnedIn: Boolean = false,
    val grade: String = "",
    val reviewedAt: String = "",
    val formattedTurnedInDate: String = "",
    val turnedInAt: String = "",
    val updatedAt: String = "",
    val content: ContentUI = ContentUI(),
    val studentName: String = ""
) : Parcelable {

    /**
     * Read from content on each access; as a body property it is neither written to the Parcel nor
     * part of equals.
     */
    val feedback: String
        get() = content.feedback
}
