package app.streams.pagination

import app.attachments.model.AttachmentFileType
import app.attachments.model.AttachmentUiModel
import extensions.isNotNullOrEmpty
import app.extensions.toDisplayString
import app.feed.ui.AttachmentListMapper
import app.feed.ui.PostFilter
import app.feed.ui.StreamItemUI
import app.locale.AppLocale
import logging.DebugLogger
import app.pagination.TokenBaseListDataSource
import app.stream.model.AssessmentStatus
import app.stream.model.StreamDomain
import app.stream.model.StreamItem
import app.stream.model.StreamList
import app.stream.model.StreamType
import app.streams.data.PublishedStreamsRequest
import app.streams.data.StreamRepository
import app.streams.data.StreamsRequest
import app.ui.AppUtils
import kotlinx.coroutines.flow.Flow
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class StreamsDataSource(
    private val repository: StreamRepository,
    private val mapper: AttachmentListMapper,
    private val listType: PostFilter
) : TokenBaseListDataSource<StreamList, StreamItemUI>() {

    /**
     * ALL_POSTS and ANNOUNCEMENT query by stream type; every other filter asks for published
     * streams only.
     */
    override fun fetchPage(pageSize: Int, page: String): Flow<StreamList> =
        when (listType) {
            PostFilter.ALL_POSTS -> StreamsRequest(
                repository, page, pageSize,
                "STREAM_TYPE_UNSPECIFIED"
            ).flow

            PostFilter.ANNOUNCEMENT -> StreamsRequest(
                repository, page, pageSize,
                "STREAM_TYPE_ANNOUNCEMENT"
            ).flow

            else -> PublishedStreamsRequest(
                repository, page, pageSize,
                "FILTER_PUBLISHED"
            ).flow
        }

    override fun mapToUiModels(response: StreamList): List<StreamItemUI> =
        response.streamList?.map(::toUiModel).orEmpty()

    override fun nextPageToken(response: StreamList) = response.nextPageToken

    override fun totalCount(response: StreamList) = response.totalCount

    private fun toUiModel(stream: StreamDomain): StreamItemUI {
        val author = StreamItemUI.AuthorUI(
            "${stream.postedBy.firstName} ${stream.postedBy.lastName}",
            stream.postedBy.avatarUrl
        )
        val dateValue = stream.message.createdAt
        // Kept as the fallback when createdAt is null, empty or fails to parse.
        var date = "Unknown"

        if (dateValue.isNotNullOrEmpty()) {
            try {
                val dateInUtc = AppUtils.parseUtcDate(dateValue)
                date = SimpleDateFormat(
                    AppLocale.currentFormat().pattern.toString()
                ).format(
                    Calendar.getInstance().apply {
                        // If parsing yields null, the calendar keeps the current time, so the date
                        // shown is now.
                        dateInUtc?.let { time = it }
                        timeZone = TimeZone.getDefault()
                    }.time
                )
            } catch (exp: ParseException) {
                // A parse failure is logged and the fallback text stays, so one bad date never
                // drops the item.
                DebugLogger.logError(exp.message.orEmpty())
            }
        }
        // Joins the local date and the formatted raw date with " | ", then uppercases with the
        // default locale before localizing.
        val dateTime = date.plus(" | ").plus(AppUtils.formatDateOrEmpty(dateValue))
            .uppercase(Locale.getDefault())
        val displayDate = AppUtils.formatDateOrEmpty(dateValue)
        val displayDateTime = AppLocale.localize(dateTime)
        val attachments = mapper.mapAttachments(stream.message.attachments)
        // Each link string fills id, name and url alike; the real title is filled in later by
        // processItems.
        val links = stream.message.links.map {
            AttachmentUiModel(
                id = it,
                fileName = it,
                url = it,
                mimeType = AttachmentFileType.LINK.name
            )
        }

        return when (stream.type) {
            StreamType.STREAM_TYPE_ANNOUNCEMENT -> {
                // The cast assumes the message subtype matches stream.type; a mismatch throws
                // ClassCastException.
                val message = stream.message as StreamItem.StreamAnnouncement
                StreamItemUI.AnnouncementUI(
                    streamId = stream.domainId,
                    id = message.id,
                    author = author,
                    content = message.body,
                    date = displayDateTime,
                    time = displayDate,
                    attachments = links + attachments
                )
            }

            StreamType.STREAM_TYPE_ASSIGNMENT -> {
                val message = stream.message as StreamItem.StreamAssignment
                // Overdue only when not turned in and the due date is already past.
                val isOverdue = !message.submission.turnedIn &&
                    AppUtils.isInPast(AppUtils.toCalendar(message.dueDate))
                StreamItemUI.AssignmentUI2(
                    streamId = stream.domainId,
                    id = message.id,
                    author = author,
                    content = message.instructions,
                    date = displayDateTime,
                    time = displayDate,
                    attachments = links + attachments,
                    title = message.title,
                    maxPoints = message.maxPoints,
                    dueOn = message.dueDate,
                    isOverdue = isOverdue,
                    submission = StreamItemUI.SubmissionUI2(
                        message.submission.grade,
                        // grouped by the position of the submission status constant
                        when (message.submission.status.ordinal) {
                            // Ordinals 0 and 1 both show as no submission.
                            0, 1 -> StreamItemUI.SubmissionStatus.NONE
                            2, 3 -> StreamItemUI.SubmissionStatus.TURNED_IN
                            4 -> StreamItemUI.SubmissionStatus.RESUBMISSION_REQUIRED
                            // Mapping depends on the declaration order of the status enum;
                            // reordering its constants silently changes the UI status, and an
                            // ordinal above 7 throws.
                            5, 6, 7 -> StreamItemUI.SubmissionStatus.GRADED
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                )
            }

            StreamType.STREAM_TYPE_ASSESSMENT -> {
                val message = stream.message as StreamItem.StreamAssessment
                val dueOn = AppUtils.toCalendar(message.dueOn)
                // Overdue only while no arn value is recorded and the due date has passed; an
                // empty arn string counts as not submitted.
                val isOverdue = message.submission.arn.isEmpty() && AppUtils.isInPast(dueOn)
                StreamItemUI.AssessmentUI(
                    streamId = stream.domainId,
                    id = message.id,
                    author = author,
                    content = message.instructions,
                    date = displayDateTime,
                    time = displayDate,
                    attachments = mapper.mapAttachments(message.attachments),
                    isOverdue = isOverdue,
                    title = message.title,
                    maxPoints = message.maxPoints.toDisplayString(),
                    attempts = message.submission.turnedIn.toDisplayString(),
                    totalQuestions = message.questionCount.toDisplayString(),
                    dueOn = dueOn,
                    arn = AppUtils.toCalendar(message.submission.arn),
                    reviewed = AppUtils.toCalendar(message.submission.reviewed),
                    submissionState = when (message.submission.grade) {
                        // Exhaustive over AssessmentStatus, so adding a status breaks the build
                        // until it is mapped here.
                        AssessmentStatus.ASMT_STATUS_DEAD_LINE_REACHED,
                        AssessmentStatus.ASMT_STATUS_READY_TO_START -> StreamItemUI.AssessmentSubmissionState.NONE

                        AssessmentStatus.ASMT_STATUS_IN_PROGRESS -> StreamItemUI.AssessmentSubmissionState.STARTED
                        AssessmentStatus.ASMT_STATUS_SUBMITTED -> StreamItemUI.AssessmentSubmissionState.TURNED_IN
                        AssessmentStatus.ASMT_STATUS_TERMINATED,
                        AssessmentStatus.ASMT_STATUS_COMPLETED -> StreamItemUI.AssessmentSubmissionState.GRADED
                    }
                )
            }

            else -> StreamItemUI.AnnouncementUI(
                streamId = stream.domainId,
                id = "",
                author = StreamItemUI.AuthorUI("", ""),
                content = "",
                date = "",
                time = "",
                attachments = emptyList()
            )


        }
    }

    /**
     * Runs after mapping and may suspend, since titles for link attachments are fetched one by
     * one.
     */
    override suspend fun processItems(data: List<StreamItemUI>): List<StreamItemUI> =
        data.map { item ->
            when (item) {
                is StreamItemUI.AnnouncementUI -> item.copy(
                    attachments = item.attachments.map { attachment ->
                        // attachments of type 1 take their name from the url
                        attachment.copy(
                            fileName = if (attachment.typeCode == 1) {
                                // A null url becomes an empty string before the title lookup.
                                AppUtils.fetchPageTitle(attachment.url.orEmpty())
                            } else {
                                attachment.fileName
                            }
                        )
                    }
                )

                is StreamItemUI.AssignmentUI2 -> item.copy(
                    attachments = item.attachments.map { attachment ->
                        attachment.copy(
                            fileName = if (attachment.typeCode == 1) {
                                AppUtils.fetchPageTitle(attachment.url.orEmpty())
                            } else {
                                attachment.fileName
                            }
                        )
                    }
                )

                else -> item
            }
        }
}
