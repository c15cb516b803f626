package dto

import com.google.gson.annotations.SerializedName

/**
 * One assignment as the classes API returns it. Every field is nullable with a null default, so a
 * missing key leaves null.
 */
data class AssignmentDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("classId")
    val classId: String? = null,
    @SerializedName("teacher")
    val teacher: TeacherDTO? = null,
    @SerializedName("districtId")
    val districtId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("instructions")
    val instructions: String? = null,
    @SerializedName("studentsIds")
    val studentsIds: List<String>? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentResponse>? = null,
    @SerializedName("links")
    val links: List<String>? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("maxPoints")
    val maxPoints: String? = null,
    @SerializedName("assignmentType")
    val assignmentType: String? = null,
    @SerializedName("assignMode")
    val assignMode: String? = null,
    @SerializedName("dueDate")
    val dueDate: String? = null,
    @SerializedName("scheduledAt")
    val scheduledAt: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("fileRequired")
    val fileRequired: Boolean? = null,
    @SerializedName("statistics")
    val statistics: StatisticsDTO? = null,
    @SerializedName("submission")
    val submission: SubmissionDTO? = null,
)
