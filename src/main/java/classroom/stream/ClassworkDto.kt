package classroom.stream

import ep.c_2

/**
 * Sealed, so the three subclasses below are the only kinds, and a when over them needs no else
 * branch.
 */
sealed class ClassworkDto {
    /**
     * These shared fields are vars in the class body, not constructor parameters, so equals, copy
     * and toString of the data subclasses ignore them.
     */
    @c_2("id") var id: String? = null
    @c_2("termId") var termId: String? = null
    @c_2("classId") var classId: String? = null
    @c_2("state") var state: String? = null
    @c_2("links") var links: List<String>? = null
    @c_2("districtId") var districtId: String? = null
    /**
     * Timestamps stay raw strings; nothing here parses them.
     */
    @c_2("createdAt") var createdAt: String? = null
    @c_2("scheduledAt") var scheduledAt: String? = null
    @c_2("updatedAt") var updatedAt: String? = null
    @c_2("deletedAt") var deletedAt: String? = null
    @c_2("attachments") var attachments: List<AttachmentDTO>? = null

    /**
     * Carries both a submissions list and a single submission; either, both or neither may be set.
     */
    data class StreamAssignmentDTO(
        @c_2("dueDate") val dueDate: String? = null,
        @c_2("fileRequired") val fileRequired: Boolean? = null,
        @c_2("instructions") val instructions: String? = null,
        @c_2("maxPoints") val maxPoints: String? = null,
        @c_2("title") val title: String? = null,
        @c_2("submissions") val submissions: List<StreamAssignmentSubmissionDTO>? = null,
        @c_2("submission") val submission: StreamAssignmentSubmissionDTO? = null
    ) : ClassworkDto()

    data class StreamAssessmentDTO(
        @c_2("name") val name: String? = null,
        @c_2("dueDate") val dueOn: String? = null,
        @c_2("status") val status: String? = null,
        @c_2("instructions") val instructions: String? = null,
        @c_2("questionCount") val questionCount: String? = null,
        @c_2("totalPoints") val totalPoints: String? = null,
        @c_2("submissions") val submissions: List<StreamAssessmentSubmissionDTO>? = null,
        @c_2("submission") val submission: StreamAssessmentSubmissionDTO? = null
    ) : ClassworkDto()

    data class StreamAnnouncementDTO(
        @c_2("body") val body: String? = null
    ) : ClassworkDto()

    /**
     * Nested here but not a subclass, so it is outside the sealed set.
     */
    data class StreamAssignmentSubmissionDTO(
        @c_2("arn") val arn: String? = null,
        @c_2("reviewed") val reviewed: Boolean? = null,
        @c_2("turnedIn") val turnedIn: Boolean? = null,
        @c_2("grade") val grade: String? = null,
        @c_2("status") val status: String? = null
    )

    data class StreamAssessmentSubmissionDTO(
        @c_2("grade") val grade: String? = null,
        @c_2("status") val status: String? = null,
        @c_2("turnedInAt") val submittedOn: String? = null,
        @c_2("gradedAt") val gradedOn: String? = null
    )
}
