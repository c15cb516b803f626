package app.streams.data

import app.stream.model.PostedBy
import app.stream.model.StreamDomain
import app.stream.model.StreamItem
import app.stream.model.StreamList
import app.stream.model.StreamType
import app.stream.model.StudentSubmissionStatus
import app.stream.model.SubmissionStatus
import classroom.stream.AttachmentDTO
import classroom.stream.ClassworkDto
import classroom.stream.StreamDTO
import classroom.stream.StreamListDTO
import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.Gson

/**
 * Turns a stream page into domain models; the message of each stream is read as the DTO of its
 * stream type. Missing texts become "", unknown statuses the unspecified one.
 */
object StreamMapper {
    /**
     * Created once and reused by each parse in toItem.
     */
    private val gson = Gson()

    /**
     * A null page yields an empty list with empty tokens. The meta counts arrive as strings:
     * totalPages "3" gives 3, while a missing or non-numeric value such as "abc" gives 1.
     * totalCount falls back to 0 the same way.
     */
    fun toStreamList(dto: StreamListDTO?): StreamList = StreamList(
        streamList = dto?.streamList.orEmpty().map(::toDomain),
        nextPageToken = dto?.nextPageToken.orEmpty(),
        previousToken = dto?.previousPageToken.orEmpty(),
        totalPages = dto?.meta?.totalPages?.toIntOrNull() ?: 1,
        totalCount = dto?.meta?.totalItems?.toIntOrNull() ?: 0
    )

    // Accepts both "STREAM_TYPE_ANNOUNCEMENT" and the short "ANNOUNCEMENT".
    fun toStreamType(value: String?): StreamType {
        // Upper-casing makes the match ignore case: "assignment" becomes "ASSIGNMENT", which
        // matches STREAM_TYPE_ASSIGNMENT through the prefixed form.
        val name = value.orEmpty().uppercase()
        // The first match in declaration order wins, and no match gives STREAM_TYPE_UNSPECIFIED.
        return StreamType.values().firstOrNull { it.name == name || it.name == "STREAM_TYPE_$name" }
            ?: StreamType.STREAM_TYPE_UNSPECIFIED
    }

    fun toDomain(dto: StreamDTO): StreamDomain {
        // The type is resolved first because toItem needs it to pick the message DTO.
        val type = toStreamType(dto.streamType)
        return StreamDomain(
            id = dto.id.orEmpty(),
            type = type,
            message = toItem(type, dto),
            streamObjectId = dto.streamObjectId.orEmpty(),
            classId = dto.classId.orEmpty(),
            districtId = dto.districtId.orEmpty(),
            postedBy = PostedBy(
                dto.postedBy?.firstName.orEmpty(), dto.postedBy?.lastName.orEmpty(),
                dto.postedBy?.staffId.orEmpty(), dto.postedBy?.avatarUrl.orEmpty()
            ),
            term = dto.termId.orEmpty()
        )
    }

    private fun toItem(type: StreamType, dto: StreamDTO): StreamItem {
        // The message is parsed by Gson into the type's DTO, and a null message yields an empty
        // DTO. If Gson cannot parse it, the exception reaches the caller, since nothing here
        // catches it.
        val json = dto.message
        return when (type) {
            StreamType.STREAM_TYPE_ASSIGNMENT -> {
                val m = json?.let { gson.fromJson(it, ClassworkDto.StreamAssignmentDTO::class.java) }
                    ?: ClassworkDto.StreamAssignmentDTO()
                // A single submission is preferred over the first of the submissions list. With
                // neither, the submission fields become empty, false and unspecified.
                val s = m.submission ?: m.submissions?.firstOrNull()
                // The item id falls back to the stream's streamObjectId when the message has none.
                // Booleans are compared with true, so null reads as false.
                StreamItem.StreamAssignment(
                    m.id ?: dto.streamObjectId.orEmpty(), m.termId.orEmpty(), m.classId.orEmpty(), m.state.orEmpty(),
                    m.links.orEmpty(), m.districtId.orEmpty(), m.createdAt.orEmpty(), m.scheduledAt.orEmpty(),
                    m.updatedAt.orEmpty(), m.deletedAt.orEmpty(), toAttachments(m.attachments),
                    m.dueDate.orEmpty(), m.fileRequired == true, m.instructions.orEmpty(),
                    m.maxPoints.orEmpty(), m.title.orEmpty(),
                    StreamItem.StreamAssignmentSubmission(
                        s?.arn.orEmpty(), s?.reviewed == true, s?.turnedIn == true, s?.grade.orEmpty(),
                        SubmissionStatus.values().firstOrNull { it.name == s?.status }
                            ?: SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED
                    )
                )
            }

            StreamType.STREAM_TYPE_ASSESSMENT -> {
                val m = json?.let { gson.fromJson(it, ClassworkDto.StreamAssessmentDTO::class.java) }
                    ?: ClassworkDto.StreamAssessmentDTO()
                // Same rule as for assignments: the single submission first, then the first of the
                // list.
                val s = m.submission ?: m.submissions?.firstOrNull()
                // Statuses match enum names exactly, without the upper-casing used for stream
                // types, so a status whose case differs from the constant's name maps to
                // unspecified.
                StreamItem.StreamAssessment(
                    m.id ?: dto.streamObjectId.orEmpty(), m.termId.orEmpty(), m.classId.orEmpty(), m.state.orEmpty(),
                    m.links.orEmpty(), m.districtId.orEmpty(), m.createdAt.orEmpty(), m.scheduledAt.orEmpty(),
                    m.updatedAt.orEmpty(), m.deletedAt.orEmpty(), toAttachments(m.attachments),
                    m.name.orEmpty(), m.instructions.orEmpty(), m.dueOn.orEmpty(),
                    m.totalPoints.orEmpty(), m.questionCount.orEmpty(),
                    StreamItem.StreamAssessmentSubmission(
                        s?.submittedOn.orEmpty(), s?.gradedOn.orEmpty(), s?.grade.orEmpty(),
                        StudentSubmissionStatus.values().firstOrNull { it.name == s?.status }
                            ?: StudentSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED
                    )
                )
            }

            else -> {
                // Every other type, STREAM_TYPE_UNSPECIFIED included, is read as an announcement.
                // An unknown type therefore still yields an item with the common fields and the
                // body.
                val m = json?.let { gson.fromJson(it, ClassworkDto.StreamAnnouncementDTO::class.java) }
                    ?: ClassworkDto.StreamAnnouncementDTO()
                StreamItem.StreamAnnouncement(
                    m.id ?: dto.streamObjectId.orEmpty(), m.termId.orEmpty(), m.classId.orEmpty(), m.state.orEmpty(),
                    m.links.orEmpty(), m.districtId.orEmpty(), m.createdAt.orEmpty(), m.scheduledAt.orEmpty(),
                    m.updatedAt.orEmpty(), m.deletedAt.orEmpty(), toAttachments(m.attachments), m.body.orEmpty()
                )
            }
        }
    }

    /**
     * A null list gives no attachments. The one url fills both presigned_url and public_url, and
     * isFlagged is passed through as is.
     */
    private fun toAttachments(list: List<AttachmentDTO>?): List<Attachment> = list.orEmpty().map {
        Attachment(
            id = it.id.orEmpty(), presigned_url = it.url.orEmpty(), public_url = it.url.orEmpty(),
            fileName = it.fileName.orEmpty(), mime_type = it.mimeType.orEmpty(),
            alt_text = it.altText.orEmpty(), isFlagged = it.isFlagged
        )
    }
}
