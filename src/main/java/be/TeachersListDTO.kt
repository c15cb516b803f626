/*
 * Gson wrapper that maps the JSON staff array onto teacherList.
 */
package be

import com.google.gson.annotations.SerializedName

data class TeachersListDTO(
    @SerializedName("staff")  val teacherList: List<TeachersResponseDTO>? = null
)
