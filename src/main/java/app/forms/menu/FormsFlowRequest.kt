package app.forms.menu

import app.forms.submit.FormsRepositoryDeps
import forms.FormsPageRequest

/** The request of page [page] of the school's forms, [perPage] forms a page. */
@Suppress("FunctionName")
fun FormsFlowRequest(repository: FormsRepositoryDeps, page: Int, perPage: Int, search: String) =
    FormsPageRequest(repository, perPage, page, search)
