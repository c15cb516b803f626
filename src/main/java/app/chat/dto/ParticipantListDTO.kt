/*
 * Splits participants into the JSON arrays "students" and "teachers"; either may be absent and is
 * then null. Two instances are equal only when both arrays match element by element in order, and
 * a null array equals only another null.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class ParticipantListDTO {

    @SerializedName("students")
    val students: List<ParticipantDTO>? = null

    @SerializedName("teachers")
    val teachers: List<ParticipantDTO>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParticipantListDTO) return false

        if (students != other.students) return false
        if (teachers != other.teachers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = students?.hashCode() ?: 0
        result = 31 * result + (teachers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParticipantListDTO(students=$students, teachers=$teachers)"
    }
}
