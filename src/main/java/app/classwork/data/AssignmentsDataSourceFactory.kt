/*
 * Pages the selected class's classwork from the API by page token and turns each row into an
 * assessment or an assignment item. The factory keeps the current filter: updateFilter stores it
 * and then refreshes, and createSecondaryDataSource builds a source over the class selected at
 * that moment, with that filter and the shared postCount. Each call to the source's toItems posts
 * the response's total to postCount before it maps the rows. Date strings are read as UTC into
 * Calendars, which drive the due, overdue, submitted and graded values.
 */
package app.classwork.data

import androidx.lifecycle.MutableLiveData
import app.attachments.model.AttachmentUI
import app.classes.ClassesRepository
import app.network2.getResource
import app.pagination.ListDataSourceFactory
import app.pagination.TokenBaseListDataSource
import app.stream.model.FilterType
import app.stream.model.StudentSubmissionStatus
import app.stream.model.SubmissionStatus
import assignment.AssignmentItem
import classworkapi.ClassworkApi
import classworkapi.ClassworkItemDTO
import classworkapi.ClassworkResponse
import classwork.PostCountState
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Builds the classwork sources of the selected class for the chosen filter (page tokens). */
class AssignmentsDataSourceFactory(
    private val api: ClassworkApi,
    private val classesRepository: ClassesRepository
) : ListDataSourceFactory<AssignmentItem>(1) {

    /**
     * Only updateFilter changes the filter, so a new filter always comes with a reload.
     */
    var filter = FilterType.FILTER_CREATED
        private set

    /** A new filter reloads the list from its first page. */
    fun updateFilter(newFilter: FilterType) {
        // The filter is set first so that any source created during the refresh reads the new one.
        filter = newFilter
        refresh()
    }

    fun clear() = clearCoroutineJobs()

    // The total count of the current filter, from the first page of each source.
    val postCount = MutableLiveData<PostCountState>()

    /**
     * The class id is read each time a source is made, so a later source follows a change of
     * class, while each source keeps the id it was built with.
     */
    override fun createSecondaryDataSource() =
        AssignmentsDataSource(api, classesRepository.selectedClass.value.content.id, filter, postCount)
}

class AssignmentsDataSource(
    private val api: ClassworkApi,
    private val classId: String,
    private val filter: FilterType,
    private val postCount: MutableLiveData<PostCountState>? = null
) : TokenBaseListDataSource<AssignmentItem, ClassworkResponse>() {

    /**
     * Each page is a fresh flow that emits the one UiState from getResource for a single API call.
     */
    override fun fetchPage(pageSize: Int, pageToken: String): Flow<UiState<ClassworkResponse>> = flow {
        // FILTER_CREATED is sent as "created", FILTER_SUBMITTED as "submitted".
        val filterName = filter.name.removePrefix("FILTER_").lowercase(Locale.US)
        emit(getResource { api.getClasswork(classId, filterName, pageSize, pageToken) })
    }

    override fun toItems(data: ClassworkResponse): List<AssignmentItem> {
        // postValue can be called off the main thread, and the last value posted wins. A null
        // classwork list still posts the count but gives no items.
        postCount?.postValue(PostCountState(getTotalCount(data)))
        return data.classwork.orEmpty().map(::toItem)
    }

    /**
     * A missing next token becomes an empty string.
     */
    override fun getNextToken(data: ClassworkResponse): String = data.nextPageToken.orEmpty()

    /**
     * A totalItems of "42" gives 42; text that is not a number, a null value or a missing pageInfo
     * gives 0.
     */
    override fun getTotalCount(data: ClassworkResponse): Int = data.pageInfo?.totalItems?.toIntOrNull() ?: 0

    private fun toItem(dto: ClassworkItemDTO): AssignmentItem {
        val dueOn = parseDate(dto.dueDate)
        // Upper-casing lets "submission_status_graded" match SUBMISSION_STATUS_GRADED. A missing
        // submission gives an empty status, which matches no constant and falls to the else
        // branch.
        val status = dto.submission?.status.orEmpty().uppercase(Locale.US)
        // parseDate gives the current time for a missing date, so the null check keeps undated
        // items from ever being past due.
        val isPastDue = dto.dueDate != null && dueOn.before(Calendar.getInstance())
        // The type is compared ignoring case; any other type, null included, becomes an
        // assignment.
        return if (dto.type.equals("ASSESSMENT", ignoreCase = true)) {
            // The API names StudentSubmissionStatus constants; grouped as the stream groups them.
            val submissionStatus = when (StudentSubmissionStatus.entries.firstOrNull { it.name == status }) {
                StudentSubmissionStatus.SUBMISSION_STATUS_STARTED -> AssignmentItem.SubmissionStatus.STARTED
                StudentSubmissionStatus.SUBMISSION_STATUS_TURNED_IN -> AssignmentItem.SubmissionStatus.TURNED_IN
                StudentSubmissionStatus.SUBMISSION_STATUS_GRADED,
                StudentSubmissionStatus.SUBMISSION_STATUS_PUBLISHED -> AssignmentItem.SubmissionStatus.GRADED
                else -> AssignmentItem.SubmissionStatus.NONE
            }
            // Only an unstarted assessment can be overdue: one due yesterday with a STARTED status
            // is not. The title falls back from name to title to empty, and the points from
            // totalPoints to maxPoints.
            AssignmentItem.AssessmentUI(
                id = dto.id.orEmpty(),
                isOverdue = isPastDue && submissionStatus == AssignmentItem.SubmissionStatus.NONE,
                title = dto.name ?: dto.title.orEmpty(),
                instructions = dto.instructions.orEmpty(),
                maxPoints = dto.totalPoints ?: dto.maxPoints.orEmpty(),
                grade = dto.submission?.grade.orEmpty(),
                questionCount = dto.questionCount.orEmpty(),
                dueOn = dueOn,
                submittedOn = parseDate(dto.submission?.submittedAt),
                gradedOn = parseDate(dto.submission?.gradedAt),
                submissionStatus = submissionStatus
            )
        } else {
            // The API names the stream's SubmissionStatus constants.
            val state = when (SubmissionStatus.entries.firstOrNull { it.name == status }) {
                // For example, SUBMISSION_STATUS_RESUBMITTED shows as turned in and
                // SUBMISSION_STATUS_REVIEWED as needing resubmission; an unknown status gives
                // NONE.
                SubmissionStatus.SUBMISSION_STATUS_SUBMITTED,
                SubmissionStatus.SUBMISSION_STATUS_RESUBMITTED -> AssignmentItem.SubmissionState.TURNED_IN
                SubmissionStatus.SUBMISSION_STATUS_REVIEWED -> AssignmentItem.SubmissionState.RESUBMISSION_REQUIRED
                SubmissionStatus.SUBMISSION_STATUS_GRADED,
                SubmissionStatus.SUBMISSION_STATUS_PUBLISHED,
                SubmissionStatus.SUBMISSION_STATUS_DONE -> AssignmentItem.SubmissionState.GRADED
                else -> AssignmentItem.SubmissionState.NONE
            }
            AssignmentItem.AssignmentUI(
                id = dto.id.orEmpty(),
                title = dto.title.orEmpty(),
                instructions = dto.instructions.orEmpty(),
                attachments = dto.attachments.orEmpty().map {
                    // The attachment's type becomes its mimeType, and every attachment starts
                    // unflagged.
                    AttachmentUI(id = it.id.orEmpty(), url = it.url.orEmpty(), fileName = it.fileName.orEmpty(),
                        mimeType = it.type.orEmpty(), isFlagged = false)
                },
                maxPoints = dto.maxPoints.orEmpty(),
                dueOn = dueOn,
                isOverdue = isPastDue && state == AssignmentItem.SubmissionState.NONE,
                submission = AssignmentItem.AssignmentSubmissionUI(dto.submission?.grade.orEmpty(), state)
            )
        }
    }

    // ISO-8601 in UTC, e.g. 2026-12-18T23:59:00Z; a missing or bad date gives now.
    private fun parseDate(value: String?): Calendar = Calendar.getInstance().apply {
        // Leaves the Calendar at the current time.
        if (value.isNullOrEmpty()) return@apply
        // A new format per call, since SimpleDateFormat must not be shared across threads. The
        // pattern holds no zone, so the zone is set to UTC here.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // take(19) keeps "2026-12-18T23:59:00" and drops fractions and any zone suffix, so an
        // offset such as +02:00 is still read as UTC. A parse failure leaves the current time.
        runCatching { format.parse(value.take(19)) }.getOrNull()?.let { time = it }
    }
}
