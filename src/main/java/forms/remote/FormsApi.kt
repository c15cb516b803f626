/*
 * Declares the Retrofit endpoints for forms: a paged, searchable form list, the elements of one
 * form with their choices included, and posting a response. Each call suspends and returns the raw
 * Response, so callers check the status themselves.
 */
package forms.remote

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.github.jasminb.jsonapi.JSONAPIDocument
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FormsApi {

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null page, search text or
     * include adds nothing to the fixed query in the path.
     */
    @GET("/api/v1/forms?scope=visible_on_school_mobile_app&secondary_organization_id=[school_id]")
    suspend fun getForms(
        @Query("page[number]") page: Int?,
        @Query("query") searchText: String?,
        @Query("include") include: String?
    ): Response<JSONAPIDocument<List<FormsResponseDTO>>>

    @GET("/api/v1/forms/{formId}/elements?include=element_choices")
    suspend fun getFormElements(
        @Path("formId") formId: String
    ): Response<JSONAPIDocument<List<FormElementDTO>>>

    @POST("/api/v1/forms/{formId}/responses")
    suspend fun submitForm(
        @Path("formId") formId: String,
        @Body body: SubmitFormBody
    ): Response<SubmitFormResponse>
}
