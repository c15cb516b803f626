package forms

import app.forms.submit.FormsRepositoryDeps
import bb.FormV2List
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.github.jasminb.jsonapi.JSONAPIDocument
import network.NetworkOnlyResource
import retrofit2.Response

/**
 * One page of the school's forms, searched by [search] when it is not empty. The page model's
 * index is the last known page (one more while the response links a next page) and its size the
 * number of forms in the page.
 */
class FormsPageRequest(
    private val repository: FormsRepositoryDeps,
    private val pageSize: Int,
    private val pageNumber: Int,
    private val search: String
) : NetworkOnlyResource<FormV2List, JSONAPIDocument<List<FormsResponseDTO>>>() {

    /**
     * An empty search is sent as null, which leaves the query parameter out of the request instead
     * of sending an empty value.
     */
    override suspend fun fetchFromApi(): Response<JSONAPIDocument<List<FormsResponseDTO>>> =
        repository.api.getForms(pageNumber, search.ifEmpty { null }, null)

    override fun processResponse(response: JSONAPIDocument<List<FormsResponseDTO>>?): FormV2List {
        // A null response or body gives an empty page. Ids that are not numbers become 0.
        val forms = response?.get().orEmpty().map {
            FormV2(
                id = it.id?.toIntOrNull() ?: 0,
                formId = it.id.orEmpty(),
                name = it.name,
                title = it.name.orEmpty(),
                status = it.status.orEmpty(),
                closeDate = it.closeDate.orEmpty(),
                // Without a unique id the form's id stands for it.
                uniqueId = it.uniqueId ?: it.id.orEmpty()
            )
        }
        // For example, page 2 with a next link gives index 3, and without one it gives 2.
        val lastPage = if (response?.links?.next != null) pageNumber + 1 else pageNumber
        return FormV2List(pageIndex = lastPage, pageSize = forms.size, forms = forms)
    }

    override fun shouldFetch(): Boolean = false
}
