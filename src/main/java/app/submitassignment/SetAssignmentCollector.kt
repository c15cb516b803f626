/*
 * Turns each loaded assignment state into the screen's UI state. On success it maps teacher,
 * attachments, dates and the student's submission into an AssignmentUI, publishes it to
 * assignmentFlow, seeds the draft from the saved submission, and sets the submit button, submitted
 * flag and title. On error it only sets a loading-error message, and any other state is ignored.
 */
package app.submitassignment

import app.assignment.Assignment
import app.assignment.AssignmentType
import app.attachments.model.AttachmentFileType
import app.attachments.model.AttachmentUiModel
import feature.flags.UiState
import app.submission.ui.AssignmentSubmissionUI
import app.ui.AppUtils
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.ContentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.app.submit_assignment.TeacherUI
import com.branelor.clevelansc.R
import kotlinx.coroutines.flow.FlowCollector

class SetAssignmentCollector(private val viewModel: SubmitAssignmentViewModel) :
    FlowCollector<UiState<Assignment>> {

    override suspend fun emit(value: UiState<Assignment>) {
        if (value is UiState.Success) {
            val data = value.data
            val mapper = viewModel.mapper
            // Each format string is filled below with two arguments, the date text and then the
            // time text.
            val dueAtFormat = viewModel.application.getString(R.string.due_date)
            val createdAtFormat = viewModel.application.getString(R.string.created_date)
            val turnedInAtFormat = viewModel.application.getString(R.string.turned_in_date)

            val teacherUiValue = TeacherUI(
                data.teacher.id,
                data.teacher.firstName,
                data.teacher.lastName,
                data.teacher.avatarUrl,
                data.teacher.userId
            )
            // A null attachment list becomes empty here. Each link string becomes a model whose
            // id, file name and url all hold the link text, with AttachmentFileType.LINK.name in
            // the fourth, mime type slot.
            val fileAttachments = mapper.toAttachmentList(data.attachments)
            // Links are listed as attachments ahead of the uploaded files
            val linkAttachments = data.links.map { link ->
                AttachmentUiModel(link, link, link, AttachmentFileType.LINK.name)
            }
            // Each date is formatted twice, once for the day text and once for the time, to fill
            // the two format slots.
            val dueDateDisplay = AppUtils.formatDateOrUnknown(data.dueDate, false)
            val dueDateTime = AppUtils.formatDisplayDate(data.dueDate)
            val createdDateDisplay = AppUtils.formatDateOrUnknown(data.createdAt, false)
            val createdDateTime = AppUtils.formatDisplayDate(data.createdAt)

            val submission = data.submission
            val content = submission.content
            // The submission's own attachments go through the same mapper, so a null list also
            // becomes empty.
            val contentUiValue = ContentUI(
                content.id,
                content.content,
                content.feedback,
                content.version,
                content.createdAt,
                content.turnedAt,
                mapper.toAttachmentList(content.attachments)
            )
            // The turned-in date uses the same two-part formatting as the due and created dates.
            val turnedInDateDisplay = AppUtils.formatDateOrUnknown(submission.turnedInAt, false)
            val turnedInDateTime = AppUtils.formatDisplayDate(submission.turnedInAt)
            // studentName is the first and last name joined by a single space.
            val submissionUiValue = SubmissionUI(
                id = submission.id,
                assignmentId = submission.assignmentId,
                studentId = submission.studentId,
                reviewed = submission.reviewed,
                turnedIn = submission.turnedIn,
                grade = submission.grade,
                reviewedAt = submission.reviewedAt,
                formattedTurnedInDate = String.format(turnedInAtFormat, turnedInDateDisplay, turnedInDateTime),
                turnedInAt = submission.turnedInAt,
                updatedAt = submission.updatedAt,
                content = contentUiValue,
                studentName = "${submission.firstName} ${submission.lastName}"
            )

            // attachments holds the links first, then the files; links keeps the raw link strings
            // as well.
            val assignmentUi = AssignmentUI(
                id = data.id,
                classId = data.classId,
                teacher = teacherUiValue,
                title = data.title,
                instructions = data.instructions,
                state = data.state,
                studentsIds = data.studentsIds,
                attachments = linkAttachments + fileAttachments,
                links = data.links,
                maxPoints = data.maxPoints,
                assignmentType = data.assignmentType,
                dueDate = data.dueDate,
                formattedDueDate = String.format(dueAtFormat, dueDateDisplay, dueDateTime),
                scheduledAt = data.scheduledAt,
                formattedCreateDate = String.format(createdAtFormat, createdDateDisplay, createdDateTime),
                fileRequired = data.fileRequired,
                submission = submissionUiValue
            )

            // Entries whose typeCode is 1 get the file name that AppUtils extracts from the url,
            // and the rest keep their own name; each entry is copied, so assignmentUi itself is
            // left unchanged.
            val namedAttachments = assignmentUi.attachments.map { attachment ->
                var fileName = attachment.fileName
                if (attachment.typeCode == 1) {
                    fileName = AppUtils.fetchFileName(attachment.url)
                }
                attachment.copy(fileName = fileName)
            }
            // The model is published once, after names are fixed, so observers never see the
            // unnamed version.
            viewModel.assignmentFlow.value = assignmentUi.copy(attachments = namedAttachments)
            // Only the saved submission id and text are given here; submitForm later rebuilds the
            // draft from the current comment and the selected attachments.
            viewModel.draft = AssignmentSubmissionUI(data.submission.id, data.submission.content.content)

            // Every assignment type except ungraded shows Submit, and ungraded shows MarkAsDone.
            viewModel.submitType.value = if (data.assignmentType != AssignmentType.ASSIGNMENT_TYPE_UNGRADED)
                SubmitButtonState.Submit
            else
                SubmitButtonState.MarkAsDone

            // A guardian's submitted flag is left as it was, and a guardian always gets the view
            // title. A student gets the submit title only while the work is not turned in, and the
            // view title once turnedIn is true.
            val turnedIn = data.submission.turnedIn
            val isGuardian = viewModel.authRepository.currentUser.value.isGuardian()
            if (!isGuardian) {
                viewModel.submitted.value = turnedIn
            }
            viewModel.titleFlow.value = viewModel.application.getString(
                if (!isGuardian && !turnedIn) R.string.submit_assignment else R.string.view_assignment
            )
        } else if (value is UiState.Error) {
            // Only a status message is set on error; assignmentFlow keeps whatever value it had
            // before.
            viewModel.setUploadProgress(R.string.loading_error)
        }
    }
}
