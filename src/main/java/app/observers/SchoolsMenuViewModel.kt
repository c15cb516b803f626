/*
 * Exposes the organization repository's schools to the menu as LiveData: all schools, the checked
 * ones and the selected school's id. It also holds text state for the titles and four descriptive
 * lines. On creation it feeds enriched database schools back into the repository. For each
 * non-empty search query it rewrites those texts around the query. Switch taps start a coroutine
 * that writes the new state through SchoolSubscriptionUpdate.
 */
package app.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.models.SchoolsModel
import app.organization.EnrichedSchoolsFlow
import app.organization.OrganizationRepository
import app.schools.SchoolsResourceProvider
import app.ui.NavigationViewModel
import feature.flags.EncryptedPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SchoolsMenuViewModel(
    val repository: OrganizationRepository,
    val sharedPreferencesManager: EncryptedPrefs,
    resourceProvider: SchoolsResourceProvider
) : NavigationViewModel() {

    val schools: LiveData<List<SchoolsModel>> =
        repository.schools.asLiveData()

    /**
     * Example: a list of A checked and B unchecked is emitted as a list holding only A.
     */
    val activeSchools: LiveData<List<SchoolsModel>> =
        ActiveSchoolsFlow(repository.schools).asLiveData()

    /**
     * Filled only by the switchMap source added in init.
     */
    val filteredSchools = MediatorLiveData<List<SchoolsModel>>()

    private val _visibilityState = MutableLiveData<Boolean>()
    /**
     * Posting a new value here re-runs the switchMap set up in init.
     */
    val visibilityState: MutableLiveData<Boolean> = _visibilityState

    val activeSchoolIds: LiveData<Long> =
        SchoolIdFlow(repository.selectedSchool).asLiveData()

    /**
     * These initial texts stay until a non-empty search query arrives.
     */
    private val _mainTitle = MutableStateFlow(resourceProvider.schoolsLabel())
    val mainTitleState: MutableStateFlow<String> = _mainTitle

    private val _subtitle = MutableStateFlow(resourceProvider.mySchoolsTitle())
    val subtitleState: MutableStateFlow<String> = _subtitle

    /**
     * String.format puts the second resource string into the first one's placeholder.
     */
    private val _firstLine = MutableStateFlow(
        formatTemplate(resourceProvider.seeAllSchoolsLabel(), resourceProvider.schoolsLabel())
    )
    val firstLineState: MutableStateFlow<String> = _firstLine

    private val _secondLine = MutableStateFlow(
        formatTemplate(resourceProvider.seeMySchoolsLabel(), resourceProvider.mySchoolsTitle())
    )
    val secondLineState: MutableStateFlow<String> = _secondLine

    private val _thirdLine = MutableStateFlow(
        formatTemplate(resourceProvider.selectSchoolsPrompt(), resourceProvider.mySchoolsTitle())
    )
    val thirdLineState: MutableStateFlow<String> = _thirdLine

    private val _fourthLine = MutableStateFlow(
        formatTemplate(resourceProvider.customizeMenuText(), resourceProvider.mySchoolsTitle())
    )
    val fourthLineState: MutableStateFlow<String> = _fourthLine

    /** A tap on a school's switch in SelectSchoolsDialogFragment: stores its subscription. */
    fun onSchoolSwitchClicked(school: SchoolsModel) {
        // Runs in viewModelScope, so the write is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch { SchoolSubscriptionUpdate(this@SchoolsMenuViewModel, school).update() }
    }

    private fun formatTemplate(template: String, argument: String): String =
        String.format(template, argument)

    init {
        // postValue applies the value later on the main thread, so the switchMap source sees true
        // once it is observed.
        _visibilityState.postValue(true) // Ensure visibility is true by default

        // Using switchMap to combine visibility and filteredSchools
        filteredSchools.addSource(
            Transformations.switchMap(_visibilityState, ShowMySchoolsMapper(this))
        ) {
            filteredSchools.value = it
        }

        // Collecting flow and updating schoolsFlow
        val dbFlow = repository.db.getSchoolFlow()
        // Every enriched list from the database flow is passed to the repository until
        // viewModelScope is cancelled.
        val enriched = EnrichedSchoolsFlow(dbFlow, repository)
        enriched
            .onEach { enrichedSchools ->
                repository.updateSchoolsFlow(enrichedSchools) // Pass the list to the repository
            }
            .launchIn(viewModelScope)

        // Collecting and transforming searchQuery
        viewModelScope.launch {
            val searchQuery = repository.searchQuery
            searchQuery
                .collect { query ->
                    if (query.isNotEmpty()) {
                        _mainTitle.value = query
                        _subtitle.value = query
                        // The first line nests two formats: the query goes into mySchoolsTemplate,
                        // and that result fills seeAllSchoolsLabel.
                        _firstLine.value = formatTemplate(
                            resourceProvider.seeAllSchoolsLabel(),
                            String.format(resourceProvider.mySchoolsTemplate(), query)
                        )

                        _secondLine.value = formatTemplate(resourceProvider.seeMySchoolsLabel(), query)
                        _thirdLine.value = formatTemplate(resourceProvider.selectSchoolsPrompt(), query)
                        _fourthLine.value = formatTemplate(resourceProvider.customizeMenuText(), query)
                    }
                }
        }
    }

    /**
     * A flow that maps each SchoolsModel to its id.
     */
    private class SchoolIdFlow(
        private val source: Flow<SchoolsModel>
    ) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            // Emits the id of each school that source emits, including repeats of the same id.
            source.collect { model ->
                collector.emit(model.id)
            }
        }
    }

    /**
     * A flow that keeps only the checked schools of each emitted list.
     */
    private class ActiveSchoolsFlow(
        private val source: Flow<List<SchoolsModel>>
    ) : Flow<List<SchoolsModel>> {
        override suspend fun collect(collector: FlowCollector<List<SchoolsModel>>) {
            // A list with no checked schools, or an empty one, is emitted as an empty list.
            source.collect { schoolsList ->
                val activeSchools = schoolsList.filter { it.isChecked }
                collector.emit(activeSchools)
            }
        }
    }
}
