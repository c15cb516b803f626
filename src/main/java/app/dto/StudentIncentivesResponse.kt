/*
 * Pairs one student with their incentives for a class; the class id is read and written only under
 * the snake_case key class_id.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class StudentIncentivesResponse(
    @SerializedName("class_id")
    val classId: String? = null,
    @SerializedName("student")
    val student: StudentDto? = null,
    @SerializedName("incentives")
    val incentives: List<IncentiveDto>? = null
) {
    override fun toString(): String =
        "StudentIncentivesResponseDTO(classId=$classId, student=$student, rewards=$incentives)"
}
