package app.forms.menu

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.forms.submit.FormsRepositoryDeps
import app.forms2.FormMapper
import app.models.SectionModel
import app.organization.OrganizationRepository
import app.ui.NavigationViewModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import feature.flags.UiState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class SectionsMenuViewModel(
    private val organizationRepository: OrganizationRepository,
    private val formsRepository: FormsRepositoryDeps,
    private val mapper: FormMapper,
) : NavigationViewModel() {

    var forms: List<FormV2>? = null

    /**
     * Only schools with a positive id pass, so the unselected default with id 0 never reaches the
     * menu.
     */
    val schoolHasFormsFlow = organizationRepository.selectedSchool
        .filter { it.id > 0 }
        .asLiveData()

    /**
     * The timeout keeps the request running for five seconds after the last observer leaves, so a
     * quick re-observe reuses it.
     */
    val schoolHasFormsLiveData = liveData(
        timeoutInMs = 5000L,
    ) {
        // One item per page is enough to tell whether the school has any forms at all.
        FormsFlowRequest(
            formsRepository,
            page = 1,
            perPage = 1,
            search = ""
        ).flow.collectLatest {
            if (it is UiState.Success) {
                val formsList = it.data.forms
                // Keeps only forms marked visible in the app menu, while the emitted flag still
                // counts every form on the page.
                this@SectionsMenuViewModel.forms = formsList.filter { it.schoolAppMenuVisibility == true }
                emit(formsList.isNotEmpty())
            } else {
                // Any non-success state emits null, so observers cannot read it as "no forms".
                emit(null)
            }
        }
    }

    val menuState = MediatorLiveData<SchoolForms>()

    private val menuEvents = MutableLiveData<Any>()

    val menuEventsLive = menuEvents

    /**
     * A tap on a section row: closes the menu through [menuEventsLive] (a back press that pops the
     * layered menu), then selects that section, whose screen MainActivity then opens. Closed after
     * the selection, the back press would find no menu left and go back from the new section.
     */
    fun onSectionClicked(section: SectionModel) {
        menuEvents.value = section
        organizationRepository.selectPage(section.id, type = section.type)
    }

    init {
        // Both sources feed one state, so the menu updates when either the school or the forms
        // result changes.
        menuState.addSource(schoolHasFormsFlow, SchoolObserver(menuState, this))
        menuState.addSource(schoolHasFormsLiveData, MultiObserver(0, menuState, this))
    }

}
