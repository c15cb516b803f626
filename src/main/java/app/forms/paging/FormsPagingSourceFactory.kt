/*
 * Creates FormsPagingSource instances that share one repository and mapper and take the current
 * search text.
 */
package app.forms.paging

import app.forms.submit.FormsRepositoryDeps
import app.forms2.FormMapper
import app.pagination.ListDataSourceFactory
import app.pagination.ListPagingDataSource
import bb.FormV2List

class FormsPagingSourceFactory(
    val repository: FormsRepositoryDeps,
    val mapper: FormMapper
) : ListDataSourceFactory<FormV2List>(0) {
    /**
     * This is read only when a source is created, so a change reaches later sources, not existing
     * ones.
     */
    var search: String = ""
    override fun createListDataSource(): ListPagingDataSource<FormV2List> {
        return FormsPagingSource(repository, mapper, search)
    }
}
