/*
 * Models classwork items for Gson as a sealed base and subclasses. The base holds the fields every
 * item shares, and the assignment, assessment and announcement subclasses add their own.
 * Assignments and assessments carry both a submissions list and a single submission field, typed
 * by the submission classes nested here.
 */
package classroom.stream

import com.google.gson.annotations.SerializedName

/**
 * Shared fields are mutable vars in the class body, so each subclass's generated equals, hashCode,
 * toString and copy ignore them. Two items that differ only by id compare equal.
 */
sealed class ClassworkDto {
    @SerializedName("id") var id: String? = null
    @SerializedName("termId") var termId: String? = null
    @SerializedName("classId") var classId: String? = null
    @SerializedName("state") var state: String? = null
    @SerializedName("links") var links: List<String>? = null
    @SerializedName("districtId") var districtId: String? = null
    @SerializedName("createdAt") var createdAt: String? = null
    @SerializedName("scheduledAt") var scheduledAt: String? = null
    @SerializedName("updatedAt") var updatedAt: String? = null
    @SerializedName("deletedAt") var deletedAt: String? = null
    @SerializedName("attachments") var attachments: List<AttachmentDTO>? = null

    /**
     * maxPoints is kept as a String, so callers must parse it before any arithmetic.
     */
    data class StreamAssignmentDTO(
        @SerializedName("dueDate") val dueDate: String? = null,
        @SerializedName("fileRequired") val fileRequired: Boolean? = null,
        @SerializedName("instructions") val instructions: String? = null,
        @SerializedName("maxPoints") val maxPoints: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("submissions") val submissions: List<StreamAssignmentSubmissionDTO>? = null,
        @SerializedName("submission") val submission: StreamAssignmentSubmissionDTO? = null
    ) : ClassworkDto()

    /**
     * Kotlin names differ from the JSON keys here: dueOn reads "dueDate".
     */
    data class StreamAssessmentDTO(
        @SerializedName("name") val name: String? = null,
        @SerializedName("dueDate") val dueOn: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("instructions") val instructions: String? = null,
        @SerializedName("questionCount") val questionCount: String? = null,
        @SerializedName("totalPoints") val totalPoints: String? = null,
        @SerializedName("submissions") val submissions: List<StreamAssessmentSubmissionDTO>? = null,
        @SerializedName("submission") val submission: StreamAssessmentSubmissionDTO? = null
    ) : ClassworkDto()

    /**
     * Adds only body; the id, dates and attachments come from the shared base fields.
     */
    data class StreamAnnouncementDTO(
        @SerializedName("body") val body: String? = null
    ) : ClassworkDto()

    /**
     * Types both the submissions list and the single submission of an assignment.
     */
    data class StreamAssignmentSubmissionDTO(
        @SerializedName("arn") val arn: String? = null,
        @SerializedName("reviewed") val reviewed: Boolean? = null,
        @SerializedName("turnedIn") val turnedIn: Boolean? = null,
        @SerializedName("grade") val grade: String? = null,
        @SerializedName("status") val status: String? = null
    )

    /**
     * submittedOn reads "turnedInAt" and gradedOn reads "gradedAt"; grade and status stay strings.
     */
    data class StreamAssessmentSubmissionDTO(
        @SerializedName("grade") val grade: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("turnedInAt") val submittedOn: String? = null,
        @SerializedName("gradedAt") val gradedOn: String? = null
    )
}
