package com.branelor.app.submit_assignment

import android.os.Parcelable
import androidx.annotation.Keep
import app.assignment.AssignmentType
import app.attachments.model.AttachmentUiModel
import kotlinx.parcelize.Parcelize

/**
 * An assignment with its submission as the assignment screens show it; the formatted dates are
 * ready-to-show texts.
 */
@Keep
@Parcelize
data class AssignmentUI(
    val id: String = "",
    val classId: String = "",
    val teacher: TeacherUI = TeacherUI(),
    val title: String = "",
    val instructions: String = "",
    val state: String = "",
    val studentsIds: List<String> = emptyList(),
    val attachments: List<AttachmentUiModel> = emptyList(),
    val links: List<String> = emptyList(),
    val maxPoints: String = "",
    val assignmentType: AssignmentType = AssignmentType.ASSIGNMENT_TYPE_UNSPECIFIED,
    val dueDate: String = "",
    val formattedDueDate: String = "",
    val scheduledAt: String = "",
    val formattedCreateDate: String = "",
    val fileRequired: Boolean = false,
    val submission: SubmissionUI = SubmissionUI()
) : Parcelable
