package app.organization

import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.core.content.edit
import bd.OrganizationsApi
import app.db.organization.OrganizationDao
import app.feed.mapping.FeedMapper
import app.models.LanguageModel
import app.models.SchoolsModel
import app.models.SectionModel
import app.models.SectionType
import com.google.gson.GsonBuilder
import extensions.orZero
import feature.flags.EncryptedPrefs
import settings.SettingsStore
import settings.SettingsPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import storage.LanguageStorageModel

@Singleton
class OrganizationRepository @Inject constructor(
    val api: OrganizationsApi,
    val db: OrganizationDao,
    val mapper: FeedMapper,
    val interceptor: SettingsStore,
    val preferences: EncryptedPrefs,
    val roomsRequestInterceptor: SettingsPreferences,
    val timeoutMillis: Long,
) {
    /**
     * Only SchoolsNetworkBoundResource.shouldFetch clears this flag. It is never set back to true.
     */
    var isFirstLoad = true
    private val _isReady: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isReady: MutableStateFlow<Boolean> = _isReady

    private val _isSynced: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isSynced: MutableStateFlow<Boolean> = _isSynced

    private val _default: MutableStateFlow<SchoolsModel?> = MutableStateFlow(SchoolsModel())
    val defaultSchool: StateFlow<SchoolsModel?> = _default

    private val _selectedSchool: MutableStateFlow<SchoolsModel> = MutableStateFlow(SchoolsModel())
    val selectedSchool: StateFlow<SchoolsModel> = _selectedSchool

    private val _selectedPage: MutableStateFlow<SectionModel?> = MutableStateFlow(SectionModel())
    val selectedPage: StateFlow<SectionModel?> = _selectedPage

    private val _schools: MutableStateFlow<List<SchoolsModel>> = MutableStateFlow(emptyList())
    val schools: StateFlow<List<SchoolsModel>> = _schools

    private val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    private val _secondarySchools: MutableStateFlow<List<SchoolsModel>> =
        MutableStateFlow(emptyList())
    val secondarySchools: StateFlow<List<SchoolsModel>> = _secondarySchools

    private val _language: MutableStateFlow<LanguageModel> = MutableStateFlow(LanguageModel())
    val language: StateFlow<LanguageModel> = _language

    // The language chosen at an earlier start, as setLanguage stored it, is set again.
    init {
        preferences.sharedPreferences.getString("app_language", null)
            ?.let { GsonBuilder().create().fromJson(it, LanguageStorageModel::class.java) }
            ?.let { setLanguage(LanguageModel(it.id, it.name, it.code)) }
    }

    private val _searchQuery: MutableStateFlow<String> = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    /**
     * Set selected school
     * Interceptors id and token is updated to refresh current content with the selected organization
     * @param id is the id of the selected school
     */
    /** Replaces the schools list with [schools] as read from the database. */
    fun updateSchoolsFlow(schools: List<SchoolsModel>) {
        _schools.value = schools
    }

    fun selectSchool(id: Long) {
        // first() throws when the id is not in schools, so only ids from the current list may be
        // passed.
        val school = schools.value.first { it.id == id }
        // The interceptor's school id and token are set before selecting a page, so requests made
        // for the new page go to this school.
        interceptor.schoolId = id.toString()
        interceptor.schoolToken = school.token
        _selectedSchool.value = school
        // Keep the type of the currently selected page in the new school
        // If not found, load first section
        val type = selectedPage.value?.type
        // The current page type is kept when the new school has a section of that type. Otherwise
        // the first section is used, and first() throws if the school has no sections.
        selectPage(
            id = school.sections.find {
                it.type == type
            }?.id ?: school.sections.first().id,
        )
        // The search query is reset to the school's button text on every school change.
        _searchQuery.value = school.appButtonText
    }

    /**
     * Select page to navigate
     * @param id is the id of page/card to be selected
     * @param scrollId is the id to navigate in card
     * @param type page type so that we can
     * find it in list of primary or secondary pages
     */
    fun selectPage(id: Long, scrollId: Long? = null, type: SectionType? = null) {
        // The interceptor's page id is set even when no section matches, so it can point to a page
        // that selectedPage does not hold.
        interceptor.pageId = id.toString()
        val page = if (type == null) {
            // With no type this returns null when nothing matches. With a type, first() throws
            // instead, because ids alone may repeat across primary and secondary pages.
            selectedSchool.value.sections.find { it.id == id }
        } else {
            selectedSchool.value.sections.first { it.id == id && it.type == type }
        }
        // Update current scroll id for Lists and feeds
        page?.scrollToId = scrollId.orZero()
        _selectedPage.value = page
    }

    /**
     * Set default organization
     */
    fun setDefaultSchool(id: Long) {
        // first() throws when the id is not among the loaded schools.
        val school = schools.value.first { it.id == id }
        _default.value = school
        preferences.sharedPreferences.edit {
            // Only the id is saved. The school object is rebuilt from schools when needed.
            putLong("default_school_id", id) // Save ID to encrypted shared prefs
        }
    }

    /**
     * Updates status of an organization
     */
    suspend fun updateSchoolStatus(id: Long, isChecked: Boolean) {
        // The DAO marks the school's stored row checked or unchecked; the row itself stays.
        if (isChecked) {
            db.getSchoolById(id)
        } else db.deleteSchool(id)
    }

    fun setLanguage(language: LanguageModel) {
        // Setting the same language again is a no-op, so preferences and interceptors are not
        // rewritten.
        if (this.language.value != language) {
            GsonBuilder().create().toJson(
                LanguageStorageModel(language.id, language.name, language.code)
            ).let { json ->
                preferences.sharedPreferences.edit {
                    putString("app_language", json) // Save Object to encrypted shared prefs
                }
                // Both interceptors are given the new code, so regular and rooms requests use the
                // same language.
                interceptor.languageCode = language.code
                roomsRequestInterceptor.languageCode = language.code
            }
            _language.value = language
        }
    }

    /** String resource ids of organization errors for the main screen. */
    val errorMessage: MutableSharedFlow<Int> = MutableSharedFlow()

    /** The schools from the cache, refreshed from the server when the cache allows it. */
    val schoolsFlow: Flow<UiState<List<SchoolsModel>>>
        get() = SchoolsNetworkBoundResource(this, false).flow

    /** The schools, always asking the server. */
    fun fetchSchools(): Flow<UiState<List<SchoolsModel>>> = SchoolsNetworkBoundResource(this, true).flow

    /** Read badges of a school are not kept by this repository; nothing to clear yet. */
    fun clearReadBadges(schoolId: Long) = Unit

    /** The schools in the local store, as models. */
    val storedSchools: Flow<List<SchoolsModel>>
        get() = db.getSchoolFlow().map { mapper.toFeedSections(it) }

    /** The languages the parent organization offers; empty when the server gives none. */
    val supportedLanguages: Flow<List<LanguageModel>>
        get() = flow {
            val parentOrgId = preferences.sharedPreferences.getInt("default_parent_org_id", 0).toLong()
            val languages = runCatching { api.getLanguages(parentOrgId).body()?.languages }.getOrNull()
            emit(languages.orEmpty().mapIndexed { index, it ->
                LanguageModel(index.toLong(), it.language.orEmpty(), it.code.orEmpty())
            })
        }
}
