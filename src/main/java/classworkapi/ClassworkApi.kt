/*
 * Retrofit API for paging a class's classwork: getClasswork returns one page as a
 * ClassworkResponse, and that page's nextPageToken is the pageToken of the following call.
 */
package classworkapi

import com.google.gson.annotations.SerializedName
import dto.AttachmentResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The classwork (assignments and assessments) of a class, a page at a time by page token. */
interface ClassworkApi {
    /**
     * The path is relative to the Retrofit base URL; for example classId "c1", filter "due",
     * pageSize 20 and an empty token request
     * v1/classes/c1/classwork?filter=due&page_size=20&page_token= . Wrapping the body in Response
     * keeps a non-2xx reply as a value instead of an exception.
     */
    @GET("v1/classes/{class_id}/classwork")
    suspend fun getClasswork(
        @Path("class_id") classId: String,
        @Query("filter") filter: String,
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String
    ): Response<ClassworkResponse>
}

/**
 * Every field is nullable with a null default, so keys absent from the JSON stay null.
 */
data class ClassworkResponse(
    @SerializedName("classwork") val classwork: List<ClassworkItemDTO>? = null,
    @SerializedName("next_page_token") val nextPageToken: String? = null,
    @SerializedName("page_info") val pageInfo: ClassworkPageInfo? = null
)

/**
 * totalItems arrives as a string and is not parsed here.
 */
data class ClassworkPageInfo(
    @SerializedName("total_items") val totalItems: String? = null
)

/** One classwork row; type is ASSIGNMENT or ASSESSMENT. */
data class ClassworkItemDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("instructions") val instructions: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("maxPoints") val maxPoints: String? = null,
    @SerializedName("totalPoints") val totalPoints: String? = null,
    @SerializedName("questionCount") val questionCount: String? = null,
    @SerializedName("attachments") val attachments: List<AttachmentResponse>? = null,
    @SerializedName("submission") val submission: ClassworkSubmissionDTO? = null
)

data class ClassworkSubmissionDTO(
    @SerializedName("status") val status: String? = null,
    @SerializedName("grade") val grade: String? = null,
    @SerializedName("submittedAt") val submittedAt: String? = null,
    @SerializedName("gradedAt") val gradedAt: String? = null
)
