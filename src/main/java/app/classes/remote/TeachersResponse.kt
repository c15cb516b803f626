/*
 * Gson shapes of the classes-with-teachers response: a list of classes, each holding a list of its
 * teachers. A key missing from the JSON leaves its field at the null default.
 */
package app.classes.remote

import com.google.gson.annotations.SerializedName

/**
 * The classes of the signed-in user (or ward) with their teachers (v1/classes_teachers). Every
 * field is nullable with a null default.
 */
data class TeachersResponse(
    @SerializedName("classes") val classes: List<ClassTeachersResponse>? = null,
)

/**
 * active can be null as well as true or false, and the teachers list can itself hold null entries,
 * so readers handle both a null list and null items.
 */
data class ClassTeachersResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("className") val className: String? = null,
    @SerializedName("colorCode") val colorCode: String? = null,
    @SerializedName("termClassComposeId") val termClassComposeId: String? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("teachers") val teachers: List<ClassTeacherResponse?>? = null,
)

/**
 * classCount is read as text, so any count has to be parsed by the reader.
 */
data class ClassTeacherResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("classCount") val classCount: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("entityType") val entityType: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
)
