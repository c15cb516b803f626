/*
 * Applies a page-list state to the view model: success stores pages and emptiness, and an error
 * marks the list empty.
 */
package pages.ui

import app.pages.Page
import feature.flags.UiState

fun PagesViewModel.collectPages(value: UiState<List<Page>>) {
    if (value is UiState.Success) {
        mutablePages.value = value.data
        mutableEmpty.value = value.data.isEmpty()
    }
    if (value is UiState.Error) {
        mutableEmpty.value = true
    }
}
