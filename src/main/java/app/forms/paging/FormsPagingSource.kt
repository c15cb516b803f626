/*
 * Pages a searchable list of forms: each page request builds a FormsPageRequest from the
 * repository, page size, page number and search text and returns its flow, and each response is
 * turned into FormUI rows for the list.
 */
package app.forms.paging

import kotlinx.coroutines.flow.Flow
import forms.FormsPageRequest
import app.forms.submit.FormsRepositoryDeps
import app.forms2.FormMapper
import app.form.FormUI
import app.pagination.ListPagingDataSource
import bb.FormV2List
import feature.flags.UiState

class FormsPagingSource(
    val repository: FormsRepositoryDeps,
    val mapper: FormMapper,
    val search: String
) : ListPagingDataSource<FormV2List>() {

    override fun fetchPage(pageNumber: Int, pageSize: Int): Flow<UiState<FormV2List>> {
        return FormsPageRequest(repository, pageSize, pageNumber, search).flow
    }

    override fun getStartIndex(response: FormV2List): Int {
        return response.pageSize
    }

    override fun getTotalCount(response: FormV2List): Int {
        return response.pageIndex
    }

    override fun mapToItems(response: FormV2List): List<FormUI> {
        return response.forms.map {
            // A missing unique id, name, status or close date becomes an empty string, so a FormUI
            // never holds null for these.
            FormUI(
                id = it.formId,
                uniqueId = it.uniqueId.orEmpty(),
                title = it.name.orEmpty(),
                status = it.status.orEmpty(),
                closeDate = it.closeDate.orEmpty()
            )
        }
    }
}
