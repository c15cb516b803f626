/*
 * Gson-mapped record of one submission: ids linking class, student and assignment, review and
 * turn-in flags, grades and timestamps as strings, nested content, and the student's name.
 */
package dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so Kotlin emits a no-argument constructor and missing JSON keys
 * stay null; updatedAt reads the key updateAt, not updatedAt.
 */
data class SubmissionDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("classId")
    val classId: String? = null,
    @SerializedName("studentId")
    val studentId: String? = null,
    @SerializedName("assignmentId")
    val assignmentId: String? = null,
    @SerializedName("reviewed")
    val reviewed: Boolean? = null,
    @SerializedName("turnedIn")
    val turnedIn: Boolean? = null,
    @SerializedName("grade")
    val grade: String? = null,
    @SerializedName("draftGrade")
    val draftGrade: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updateAt")
    val updatedAt: String? = null,
    @SerializedName("turnedInAt")
    val turnedInAt: String? = null,
    @SerializedName("reviewedAt")
    val reviewedAt: String? = null,

    @SerializedName("content")
    val content: ContentDTO? = null,

    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
)
