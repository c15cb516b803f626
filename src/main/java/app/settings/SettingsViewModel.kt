/*
 * Exposes organization, language and notification-group settings to the UI as LiveData and
 * StateFlow built from repository flows, and lets the UI change the language, push-group
 * subscriptions and session. The init blocks start collecting in viewModelScope: stored groups and
 * stored schools are pushed back into their repositories, and groups are fetched once, which feeds
 * the derived streams. updatePushGroups sends subscription changes and, after a 404, registers a
 * new device and resends the groups. selectedSchoolIdAlias is the shared state in this flow: the
 * device flow sets it, and subscriptions read it.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.classes.ClassesRepository
import app.model.ItemFactory
import app.model.Language
import app.model.NamedItem
import app.model.Notification
import app.models.LanguageModel
import app.models.SchoolsModel
import app.notifications.repository.NotificationGroupRepository
import app.notifications.repository.NotificationGroupSource
import app.organization.OrganizationRepository
import app.ui.NavigationViewModel
import app.wards.WardsRepository
import feature.flags.EncryptedPrefs
import feature.flags.UiState
import news.mapping.ArticleListMapper
import schoolapp.repository.SchoolAppRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.collect
import androidx.lifecycle.map as mapLiveData

class SettingsViewModel(
    private val authAppRepository: AuthRepository,
    private val notificationsRepository: NotificationGroupRepository,
    private val schoolAppRepository: SchoolAppRepository,
    val organizationRepository: OrganizationRepository,
    private val roomsInfoRepository: WardsRepository,
    private val classesRepository: ClassesRepository,
    private val mapper: ArticleListMapper,
    private val schoolMapper: ItemFactory,
    val sharedPreferencesManager: EncryptedPrefs,
) : NavigationViewModel() {

    /**
     * Each default-school id switches to the school list and looks up the matching school; an id
     * with no match becomes a NamedItem with an empty name and id 0.
     */
    val schoolIdLiveData = organizationRepository.defaultSchool.map { it?.id }.asLiveData()
        .switchMap { id ->
            schoolsLiveData.mapLiveData { item ->
                schoolIdMapping(item.find { it.id == id })
            }
        }

    val schoolsLiveData = organizationRepository.schools.asLiveData()

    /**
     * Keeps only schools whose isChecked flag is set, and recomputes on every emission of the
     * school list.
     */
    val selectedSchoolsLiveData =
        organizationRepository.schools.map { list -> list.filter { it.isChecked } }.asLiveData()

    val groupsLiveData =
        organizationRepository.isSynced.asLiveData()

    private val isReady =
        organizationRepository.isReady.asLiveData()

    val languageLiveData =
        organizationRepository.language.map { language ->
            with(mapper) {
                Language(
                    languageId = language.id,
                    languageName = language.name,
                    languageCode = language.code,
                )
            }
        }.asLiveData()


    val organizationStateFlow = organizationRepository.searchQuery

    /**
     * Eagerly starts collecting in viewModelScope right away, so it holds an empty list until the
     * repository's first emission.
     */
    val languagesLiveData = organizationRepository.supportedLanguages
        .map {
            it.map { language ->
                Language(
                    languageId = language.id,
                    languageName = language.name,
                    languageCode = language.code,
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())


    val checkedGroupsLiveData =
        notificationsRepository.groups.map { mapper.toEntities(it) }
            .asLiveData()

    /**
     * Reruns when either source changes and builds a flat list in school order: a header row for
     * each school, then that school's groups. For example, schools [S1, S2] with groups g1 and g2
     * in S1 give [header S1, g1, g2]. Groups whose orgId matches no school are dropped.
     */
    val groupsLiveData2 = checkedGroupsLiveData.switchMap { checkedGroups ->
        schoolsLiveData.mapLiveData { schools ->
        val groups = mutableListOf<Notification>()
        // This is re-run whenever the school list or the groups change.
        schools.forEach {
            item ->
            val tmpGroups = checkedGroups.filter { it.orgId == item.id }
            // A school with no groups gets no header, and the loop moves on to the next school.
            if (tmpGroups.isEmpty()) return@forEach
            // Header row for the school, followed by its groups
            groups += Notification(
                notificationId = 0L,
                notificationName = item.name,
                isChecked = false,
                orgId = item.id
            )
            groups += tmpGroups
        }
        groups
        }
    }

    val selectedGroupsLiveData =
        notificationsRepository.groups.map { groups -> mapper.toEntities(groups.filter { it.isChecked }) }
            .asLiveData()

    /**
     * Holds the notification device id. Its value may be null until the device flow emits.
     */
    var selectedSchoolIdAlias = MediatorLiveData<Long>()

    val selectedSchoolId: LiveData<Long> = selectedSchoolIdAlias

    init {
        // Forwards each device emission, or null when there is no device, so the id read by
        // updatePushGroups stays current.
        selectedSchoolIdAlias.addSource(schoolAppRepository.schoolNotificationDevice.map { it?.deviceId }.asLiveData()) { id ->
            selectedSchoolIdAlias.value = id
        }
    }

    val settingsLiveData = organizationRepository.isRefreshing.asLiveData()


    val organizationStateFlow2 = organizationRepository.schoolsFlow
    val stateLiveData: LiveData<UiState<List<SchoolsModel>>> = organizationStateFlow2.asLiveData()

    /**
     * A null school maps to an empty name and id 0.
     */
    private fun schoolIdMapping(data: SchoolsModel?): NamedItem {
        return schoolMapper.create(
            name = data?.name.orEmpty(),
            id = data?.id ?: 0
        )
    }

    init {
        // Every emission of the stored groups is written back through setGroups for as long as
        // viewModelScope is alive.
        notificationsRepository
            .storedGroups
            .onEach {
                notificationsRepository.setGroups(it)
            }
            .launchIn(viewModelScope)
        // The fetch is launched once per ViewModel instance.
        notificationsRepository.fetchGroups().launchIn(viewModelScope)
        organizationRepository.storedSchools.onEach {
            organizationRepository.updateSchoolsFlow(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Reads only the current value without observing, so it returns an empty array when nothing
     * has loaded yet.
     */
    fun toSchoolArray(schools: LiveData<List<SchoolsModel>>): Array<NamedItem> {
        return schools.value?.map {
            schoolMapper.create(
                name = it.name,
                id = it.id
            )
        }.orEmpty().toTypedArray()
    }



    fun saveLanguage(
        language: Language,
    ) {
       // Converts the UI Language into the repository's LanguageModel, copying its id, name and
       // code.
       organizationRepository.setLanguage(
           LanguageModel(
               id = language?.languageId ?: -1,
               name = language?.languageName.orEmpty(),
               code = language?.languageCode.orEmpty()
           )
       )

    }

    suspend fun updatePushGroups(
        oldNotifications: List<Notification>,
        newNotifications: List<Notification>
    ) {
        // Groups that were in the old list but not in the new one are unchecked in place.
        // Membership uses Notification equality.
        val groupsToChange =
            oldNotifications
                .filterNot { it in newNotifications }
                .onEach { it.isChecked = false }
        // Groups that are only in the new list are checked in place.
        val groupsToChangeEnable =
            newNotifications.filterNot { it in oldNotifications }
                .onEach { it.isChecked = true }

        val groupsToChange2 = mutableListOf<Notification>()

        groupsToChange2 += groupsToChange
        groupsToChange2 += groupsToChangeEnable

        var shouldWait2 = false
        // Subscribes one group at a time and uses the selected device id, or 0 if there is none.
        // takeWhile stops a group's flow at its first Error with code 404. shouldWait2 keeps the
        // result of the latest emission seen, so a later emission from another group overwrites
        // it.
        groupsToChange2.forEach { group ->
            notificationsRepository.subscribeToGroup(
                group.notificationName,
                group.id ?: 0,
                selectedSchoolIdAlias.value ?: 0,
                group.isChecked
            ).takeWhile {
                shouldWait2 = it is UiState.Error<*> && it.errorCode == 404
                !shouldWait2
            }.collect { }
        }
        // Without a 404 the subscription changes are done, and no device is registered.
        if (!shouldWait2) return

        // A 404 leads to registering the device and sending every group again
        schoolAppRepository.registerErasedDevice().collect { newDevice ->
            if (newDevice !is UiState.Success || newDevice.data == null) return@collect
            // Stores the new device id so later subscriptions use it.
            selectedSchoolIdAlias.value = newDevice.data?.deviceId
            val groupsToSend = mutableListOf<Notification>()
            // Every old group is resent: a changed group keeps its new checked state, and any
            // other old group is marked checked. Example: old [A, B], new [B, C] gives A unchecked
            // and B checked; C is then added as checked.
            groupsToSend += oldNotifications.map { group ->
                groupsToChange2.find { it.id == group.id } ?: group.apply { isChecked = true }
            }
            groupsToSend += groupsToChangeEnable
            // Collects each group's source flow in turn with the new device id. Its checked state
            // decides whether the group is subscribed.
            groupsToSend.forEach { group ->
                NotificationGroupSource(
                    groupScoped = group.isChecked,
                    repository = notificationsRepository,
                    lookupId = group.id ?: 0,
                    useFlow = true,
                    since = newDevice.data?.deviceId ?: 0,
                    groupName = group.notificationName
                ).flow.collect { }
            }
        }
    }


    /** Signs out and forgets the selected class and the class list of the old session. */
    fun logout() {
        // Marks the session as logged out first, then clears the class selection and the class
        // list so the next session starts empty.
        authAppRepository.setLoggedOut()
        classesRepository.selectedClass.value = ClassesRepository.EMPTY_SELECTED_CLASS
        classesRepository.classesState.value = emptyList()
    }
}
