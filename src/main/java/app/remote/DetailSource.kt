/*
 * Loads one assignment by id from the network and converts its transfer object into the app's
 * Assignment model. DetailSource supplies the network fetch, the cloud-to-model mapping and the
 * disk fallback that NetworkOnlyResource declares. RemoteSource provides the API object it calls.
 * The mapping replaces each missing value with an empty string, false, an empty list or a default
 * assignment type. Nested teacher, statistics, submission and content objects are built even when
 * their DTO is absent.
 */
package app.remote

import app.assignment.Assignment
import app.assignment.AssignmentType
import app.assignment.AttachmentMapper
import app.assignment.Content
import app.assignment.Statistics
import app.assignment.Submission
import app.assignment.Teacher
import network.NetworkOnlyResource
import retrofit2.Response
import dto.AssignmentDTO
import dto.ContentDTO

/**
 * itemId is passed unchanged to fetchAssignment, so each DetailSource instance serves exactly one
 * assignment.
 */
class DetailSource(
    val api: RemoteSource,
    val itemId: String
) : NetworkOnlyResource<Assignment, AssignmentDTO>() {
    /**
     * Returns the Retrofit Response as received, without checking its status or body here.
     */
    override suspend fun fetchFromNetwork(): Response<AssignmentDTO> {
        val response = api.api.fetchAssignment(itemId)
        return response
    }

    /**
     * Nested parts use plain let rather than ?.let, so a null teacher, statistics, submission or
     * content still yields an object whose fields all hold defaults. assignmentType is matched
     * exactly against enum constant names; an unknown or null string, such as a lowercase
     * spelling, falls back to ASSIGNMENT_TYPE_UNGRADED. Attachments on the assignment and on the
     * submission content both go through AttachmentMapper's toAttachments extension on the
     * nullable list.
     */
    override fun fromCloud(dto: AssignmentDTO): Assignment {
        return dto.let {
            Assignment(
                id = it?.id ?: "",
                classId = it?.classId ?: "",
                teacher = it?.teacher.let { teacher ->
                    Teacher(
                        id = teacher?.id ?: "",
                        firstName = teacher?.firstName ?: "",
                        lastName = teacher?.lastName ?: "",
                        avatarUrl = teacher?.avatarUrl ?: "",
                        userId = teacher?.userId ?: ""
                    )
                },
                districtId = it?.districtId ?: "",
                title = it?.title ?: "",
                instructions = it?.instructions ?: "",
                studentsIds = it?.studentsIds ?: emptyList(),
                attachments = with(AttachmentMapper) { it?.attachments.toAttachments() },
                links = it?.links ?: emptyList(),
                state = it?.state ?: "",
                maxPoints = it?.maxPoints ?: "",
                assignmentType = AssignmentType.values().firstOrNull { type -> type.name == it?.assignmentType } ?: AssignmentType.ASSIGNMENT_TYPE_UNGRADED,
                assignMode = it?.assignMode ?: "",
                dueDate = it?.dueDate ?: "",
                scheduledAt = it?.scheduledAt ?: "",
                createdAt = it?.createdAt ?: "",
                updatedAt = it?.updatedAt ?: "",
                fileRequired = it?.fileRequired ?: false,
                statistics = it?.statistics.let { statistics ->
                    Statistics(
                        totalAssigned = statistics?.totalAssigned ?: "",
                        totalSubmitted = statistics?.totalSubmitted ?: "",
                        unreviewedSubmissionsCount = statistics?.unreviewedSubmissionsCount ?: ""
                    )
                },
                submission = it?.submission.let { submission ->
                    Submission(
                        id = submission?.id ?: "",
                        classId = submission?.classId ?: "",
                        studentId = submission?.studentId ?: "",
                        assignmentId = submission?.assignmentId ?: "",
                        reviewed = submission?.reviewed ?: false,
                        turnedIn = submission?.turnedIn ?: false,
                        grade = submission?.grade ?: "",
                        draftGrade = submission?.draftGrade ?: "",
                        createdAt = submission?.createdAt ?: "",
                        updatedAt = submission?.updatedAt ?: "",
                        turnedInAt = submission?.turnedInAt ?: "",
                        reviewedAt = submission?.reviewedAt ?: "",
                        content = submission?.content.let { content: ContentDTO? ->
                            Content(
                                content?.id ?: "",
                                content?.content ?: "",
                                content?.feedback ?: "",
                                content?.version ?: "",
                                content?.createdAt ?: "",
                                content?.turnedAt ?: "",
                                with(AttachmentMapper) { content?.attachments.toAttachments() }
                            )
                        },
                        firstName = submission?.firstName ?: "",
                        lastName = submission?.lastName ?: "",
                        comment = submission?.comment ?: ""
                    )
                }
            )
        }
    }

    /**
     * A null stored value becomes an Assignment built from its default arguments.
     */
    override fun fromDisk(value: Assignment?): Assignment {
        return value ?: Assignment()
    }
}
