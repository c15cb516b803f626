/*
 * Holds the pages screen state: the selected school and page streams, turned into LiveData, and
 * mutable holders for the page list, empty flag and selection, each also exposed as read-only
 * LiveData.
 */
package pages.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.pages.Page
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import app.ui.NavigationViewModel
import app.organization.OrganizationRepository
import app.pages.repository.PagesRepository

class PagesViewModel(
    val pagesRepository: PagesRepository,
    organizationRepository: OrganizationRepository
) : NavigationViewModel() {

    // Only entries with a positive id are passed on.
    val itemCount = organizationRepository.selectedSchool.filter { it.id > 0L }.asLiveData()

    /**
     * Null pages are dropped before the id check, so observers only get non-null pages with
     * positive ids.
     */
    val positiveCount = organizationRepository.selectedPage.filterNotNull().filter { it.id > 0L }.asLiveData()

    val mutablePages = MutableLiveData<List<Page>>()
    val pages: LiveData<List<Page>>
        get() = mutablePages

    val mutableEmpty = MutableLiveData(false)
    val empty: LiveData<Boolean>
        get() = mutableEmpty

    val mutableSelection = MutableLiveData<Page>()
    val selection: LiveData<Page>
        get() = mutableSelection
}
