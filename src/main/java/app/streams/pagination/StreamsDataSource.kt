/*
 * Fetches pages of stream posts by token and turns each domain entry into a UI item for a paged
 * list. The filter passed in at construction picks which request backs fetchPage. The base class
 * gets the next token and total count from each StreamList, and toItems maps every entry through
 * toUiModel. toUiModel first builds the author, date and attachment values shared by all post
 * types, then branches on the stream type. processItems is a separate suspend pass that replaces
 * the file names of some attachments with fetched page titles.
 */
package app.streams.pagination

import app.attachments.model.AttachmentFileType
import app.attachments.model.AttachmentUiModel
import extensions.isNotNullOrEmpty
import app.feed.ui.AttachmentListMapper
import app.feed.ui.PostFilter
import app.feed.ui.StreamItemUI
import locale.AppLocale
import logging.DebugLogger
import app.pagination.TokenBaseListDataSource
import app.stream.model.StudentSubmissionStatus
import feature.flags.UiState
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
) : TokenBaseListDataSource<StreamItemUI, StreamList>() {

    /**
     * Each call builds a new request from the page token and size, and the string passed last
     * selects the type or filter. ALL_POSTS sends STREAM_TYPE_UNSPECIFIED and ANNOUNCEMENTS sends
     * STREAM_TYPE_ANNOUNCEMENT. Any other filter goes through the published-streams request with
     * FILTER_PUBLISHED.
     */
    override fun fetchPage(pageSize: Int, page: String): Flow<UiState<StreamList>> =
        when (listType) {
            PostFilter.ALL_POSTS -> StreamsRequest(
                repository, page, pageSize,
                "STREAM_TYPE_UNSPECIFIED"
            ).flow

            PostFilter.ANNOUNCEMENTS -> StreamsRequest(
                repository, page, pageSize,
                "STREAM_TYPE_ANNOUNCEMENT"
            ).flow

            else -> PublishedStreamsRequest(
                repository, page, pageSize,
                "FILTER_PUBLISHED"
            ).flow
        }

    /**
     * One UI item per domain entry, in response order.
     */
    override fun toItems(response: StreamList): List<StreamItemUI> =
        response.streamList.map(::toUiModel)

    override fun getNextToken(response: StreamList) = response.nextPageToken

    override fun getTotalCount(response: StreamList) = response.totalCount

    /**
     * Builds the author, the two date strings and the link attachments once, then uses them in
     * whichever type branch matches.
     */
    private fun toUiModel(stream: StreamDomain): StreamItemUI {
        val author = StreamItemUI.AuthorUI(
            "${stream.postedBy.firstName} ${stream.postedBy.lastName}",
            stream.postedBy.avatarUrl
        )
        val dateValue = stream.message.createdAt
        // Stays "Unknown" when createdAt is null or empty, or when parsing throws ParseException.
        var date = "Unknown"

        if (dateValue.isNotNullOrEmpty()) {
            try {
                val dateInUtc = AppUtils.parseUtcDate(dateValue)
                // The parsed UTC instant is rendered in the device's default time zone using the
                // app locale's date pattern.
                date = SimpleDateFormat(
                    AppLocale.getInstance().datePattern
                ).format(
                    Calendar.getInstance().apply {
                        dateInUtc?.let { time = it }
                        timeZone = TimeZone.getDefault()
                    }.time
                )
            } catch (exp: ParseException) {
                // A parse failure is only logged, so mapping goes on with the fallback date
                // instead of failing the page.
                DebugLogger.logError(exp.message.orEmpty())
            }
        }
        // A parsed date gives "<pattern date> | <AppUtils date>" in upper case. An unparsable or
        // empty one starts with "UNKNOWN | ".
        val dateTime = date.plus(" | ").plus(AppUtils.formatDateOrEmpty(dateValue))
            .uppercase(Locale.getDefault())
        val displayDate = AppUtils.formatDateOrEmpty(dateValue)
        val displayDateTime = dateTime
        val attachments = mapper.mapAttachments(stream.message.attachments)
        // Each link string fills id, fileName and url alike and is tagged as a LINK type so the UI
        // can treat it like an attachment.
        val links = stream.message.links.map {
            AttachmentUiModel(
                id = it,
                fileName = it,
                url = it,
                mimeType = AttachmentFileType.LINK.name
            )
        }

        // Each cast assumes the message subtype matches the stream type; a mismatch throws
        // ClassCastException. Any other stream type yields a placeholder announcement with empty
        // fields and no attachments.
        return when (stream.type) {
            StreamType.STREAM_TYPE_ANNOUNCEMENT -> {
                val message = stream.message as StreamItem.StreamAnnouncement
                // Links come before file attachments in the combined list.
                StreamItemUI.AnnouncementUI(
                    streamId = stream.id,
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
                // An assignment counts as overdue only if it has not been turned in and its due
                // date is in the past.
                val isOverdue = !message.submission.turnedIn &&
                    AppUtils.isInPast(AppUtils.toCalendar(message.dueDate))
                StreamItemUI.AssignmentUI(
                    streamId = stream.id,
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
                    submission = StreamItemUI.AssignmentSubmissionUI(
                        message.submission.grade,
                        // grouped by the position of the submission status constant
                        when (message.submission.status.ordinal) {
                            // Ordinals 0 and 1 become NONE, 2 and 3 TURNED_IN, 4
                            // RESUBMISSION_REQUIRED, and 5 to 7 GRADED. Any higher ordinal throws,
                            // so reordering or adding status constants changes this result.
                            0, 1 -> StreamItemUI.SubmissionStatus.NONE
                            2, 3 -> StreamItemUI.SubmissionStatus.TURNED_IN
                            4 -> StreamItemUI.SubmissionStatus.RESUBMISSION_REQUIRED
                            5, 6, 7 -> StreamItemUI.SubmissionStatus.GRADED
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                )
            }

            StreamType.STREAM_TYPE_ASSESSMENT -> {
                val message = stream.message as StreamItem.StreamAssessment
                // When toCalendar gives null, the item is built with the current time as its due
                // date. Missing submitted and graded dates are replaced the same way.
                val dueOn = AppUtils.toCalendar(message.dueOn)
                // An empty submittedOn string is read as not yet submitted.
                val isOverdue = message.submission.submittedOn.isEmpty() && AppUtils.isInPast(dueOn)
                // Uses the assessment's own attachments, without the message links or the shared
                // attachment list.
                StreamItemUI.AssessmentUI(
                    streamId = stream.id,
                    id = message.id,
                    author = author,
                    content = message.instructions,
                    date = displayDateTime,
                    time = displayDate,
                    attachments = mapper.mapAttachments(message.attachments),
                    isOverdue = isOverdue,
                    title = message.title,
                    maxPoints = message.maxPoints,
                    grade = message.submission.grade,
                    questionCount = message.questionCount,
                    dueOn = dueOn ?: Calendar.getInstance(),
                    submittedOn = AppUtils.toCalendar(message.submission.submittedOn) ?: Calendar.getInstance(),
                    gradedOn = AppUtils.toCalendar(message.submission.gradedOn) ?: Calendar.getInstance(),
                    submissionStatus = when (message.submission.status) {
                        // Matches the status constants by name, so STARTED stays separate here,
                        // and the when must cover every constant to compile.
                        StudentSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED,
                        StudentSubmissionStatus.SUBMISSION_STATUS_CREATED -> StreamItemUI.AssessmentSubmissionState.NONE

                        StudentSubmissionStatus.SUBMISSION_STATUS_STARTED -> StreamItemUI.AssessmentSubmissionState.STARTED
                        StudentSubmissionStatus.SUBMISSION_STATUS_TURNED_IN -> StreamItemUI.AssessmentSubmissionState.TURNED_IN
                        StudentSubmissionStatus.SUBMISSION_STATUS_GRADED,
                        StudentSubmissionStatus.SUBMISSION_STATUS_PUBLISHED -> StreamItemUI.AssessmentSubmissionState.GRADED
                    }
                )
            }

            else -> StreamItemUI.AnnouncementUI(
                streamId = stream.id,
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
     * Only announcement and assignment items are rewritten; every other item is returned
     * unchanged. Titles are fetched one attachment at a time inside the suspend call.
     */
    override suspend fun processItems(items: List<StreamItemUI>): List<StreamItemUI> =
        items.map { item ->
            when (item) {
                is StreamItemUI.AnnouncementUI -> item.copy(
                    attachments = item.attachments.map { attachment ->
                        // attachments of type 1 take their name from the url
                        attachment.copy(
                            fileName = if (attachment.typeCode == 1) {
                                // A null url is passed as an empty string.
                                AppUtils.fetchPageTitle(attachment.url.orEmpty())
                            } else {
                                attachment.fileName
                            }
                        )
                    }
                )

                is StreamItemUI.AssignmentUI -> item.copy(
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
