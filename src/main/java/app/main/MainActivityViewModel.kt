/*
 * Holds the main screen's state, turning the organization, auth, class and badge repositories'
 * flows into LiveData and StateFlow for the activity. On construction it either collects device
 * groups to set the organization's ready and synced flags and feature settings, or sets fixed
 * flags directly. The switch position is copied into mutableIsBusy, which decides whether selected
 * sections (not busy) or class picks (busy) reach the UI. checkDeviceUUID and initMedia each
 * replace their previous job: the first registers the push device and its groups, the second loads
 * schools and picks a default one. Notification extras saved by retrieveNotificationExtras are
 * later turned into a ContentSource by updateAttachment.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.badges.BadgesNotifier
import app.badges2.BadgeType
import app.base.BaseViewModel
import app.classes.ClassesRepository
import app.classmenu.ClassSectionMenuFactory
import extensions.isTrue
import extensions.isValidId
import extensions.orZero
import extensions.orFalse
import extensions.toBoolean
import app.feed.ListenerDispatcher
import app.notifications.repository.NotificationGroupRepository
import app.organization.OrganizationRepository
import app.models.SchoolsModel
import app.models.SectionType
import app.resources.ResourceProvider
import app.wards.WardsRepository
import feature.flags.Event
import feature.flags.FeatureFlagClient
import feature.flags.UiState
import feature.flags.EncryptedPrefs
import schoolapp.repository.SchoolAppRepository
import com.branelor.clevelansc.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * isTest, resourceProvider and badgesNotifier are plain constructor parameters, not properties:
 * isTest is read once in the first init block, and resourceProvider stays reachable only through
 * the lambdas that turn message resources into strings.
 */
class MainActivityViewModel(
    val authRepository: AuthRepository,
    private val roomsInfoRepository: WardsRepository,
    val classesRepository: ClassesRepository,
    val schoolAppRepository: SchoolAppRepository,
    val organizationRepository: OrganizationRepository,
    val sharedPreferencesManager: EncryptedPrefs,
    private val roomsSectionsMapper: ClassSectionMenuFactory,
    private var notificationsRepository: NotificationGroupRepository,
    isTest: Int,
    val sku: String,
    private val mapper: ChatRooms,
    resourceProvider: ResourceProvider,
    badgesNotifier: BadgesNotifier,
    private val flagManager: FeatureFlagClient,
    private val appScope: CoroutineScope
) : BaseViewModel() {

    /**
     * Follows the repository's isSynced flag, which setOrganizationFlags fills from the "rooms"
     * subscription's mobileEnabled, or sets to false on a groups error and outside the test
     * branch.
     */
    val isRoomsEnabled: StateFlow<Boolean> = organizationRepository.isSynced

    /**
     * Follows isReady, which setOrganizationFlags fills from whether any subscription is named
     * "media", or sets to true on a groups error and outside the test branch; selectedSection and
     * classRows both require it.
     */
    val isMessagesEnabled: StateFlow<Boolean> = organizationRepository.isReady

    /**
     * Only setOrganizationFlags writes this, and only with true, so ready turns true the first
     * time the flags are set.
     */
    private val _ready = MutableLiveData<Boolean>()
    val ready: LiveData<Boolean> = _ready

    /**
     * Fed by two sources in init; whichever emitted last wins, so an error string can replace the
     * school name until the selected school changes again.
     */
    private val _message = MediatorLiveData<String>()
    val message: LiveData<String> = _message

    /** The organization's errors alone, which MainActivity shows in a snackbar. */
    val messageEvents: LiveData<String> = organizationRepository.errorMessage.asLiveData().map { resourceProvider.getString(it) }

    /**
     * Both inputs are StateFlows, so combine emits at once; the result is false only when rooms
     * and messages are both on, e.g. rooms=false, messages=true gives true.
     */
    val singleFeatureEnabled = combine(isRoomsEnabled, isMessagesEnabled) { rooms, messages ->
        !rooms || !messages
    }.asLiveData()

    /**
     * distinctUntilChanged drops repeated equal states, so observers react only to real changes.
     */
    val loginState = authRepository.loginState.asLiveData().distinctUntilChanged()

    val loadingState = authRepository.loadingState.asLiveData().distinctUntilChanged()

    private val _action = MutableLiveData<ContentSource>()
    val action: LiveData<ContentSource> = _action

    /**
     * Copied from showSwitchingState by the second init block and set to true directly by
     * switchToRoomsMenu; the section and class filters read it when each value arrives.
     */
    private val mutableIsBusy = MutableStateFlow(false)

    val isBusy: LiveData<Boolean> = mutableIsBusy.asLiveData()

    /**
     * Schools whose id fails isValidId are dropped; Eagerly starts collecting at construction, so
     * an empty SchoolsModel() is the value until the first valid school arrives.
     */
    val selectedClass = organizationRepository.selectedSchool
        .filter { it.id.isValidId() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SchoolsModel())

    /**
     * Sections are emitted only with a positive id, while not busy and while media is enabled;
     * other updates are dropped, not deferred.
     */
    val selectedSection = organizationRepository.selectedPage.filterNotNull()
        .filter { it.id > 0 && !mutableIsBusy.value && isMessagesEnabled.value }
        .map { Event(it) }
        .asLiveData()

    /**
     * Written through pendingSection by retrieveNotificationExtras; initMedia checks it before
     * isStart, so while it holds a valid id, every Success reselects that school.
     */
    var selectedClassId: Long = 0

    /**
     * The selected section, again with each picked class (so a picked class opens it), passes only
     * while busy and with messages enabled; the same pick and section are not delivered twice.
     */
    val classRows = classesRepository.selectedClass.combine(classesRepository.selectedTab) { pick, tab -> pick to tab }
        .filter { mutableIsBusy.value && isMessagesEnabled.value }
        .asLiveData()
        .distinctUntilChanged()
        .map { Event(roomsSectionsMapper.createClassSectionMenu(it.second, 0)) }

    /**
     * initMedia posts R.string.error_splashscreen here when loading schools fails.
     */
    private val _errorMessageRes = MutableLiveData<Int>()
    val errorMessageRes: LiveData<Int> = _errorMessageRes

    /**
     * These event holders are public and mutable, each with a read-only alias; the Any payload
     * carries nothing, so only the arrival of a new value matters.
     */
    val openClosePageEvent = MutableLiveData<Any>()
    val closeRequest: LiveData<Any> = openClosePageEvent

    val openSettingsEvent = MutableLiveData<Any>()
    val openSettings: LiveData<Any> = openSettingsEvent

    val restartEvent = MutableLiveData<Any>()
    val restart: LiveData<Any> = restartEvent

    /**
     * Starts true; the LiveData below passes only changes of this flag.
     */
    val unreadMessages = MutableStateFlow(true)

    val unreadMessagesLiveData = unreadMessages.asLiveData().distinctUntilChanged()

    /**
     * checkDeviceUUID posts a fresh Any() here whenever the device's phoneUUID is empty.
     */
    private val _deviceUuidRequest = MutableLiveData<Any>()
    val deviceUuidRequest: LiveData<Any> = _deviceUuidRequest

    val openSchoolsMenu = MutableLiveData<Array<SchoolsModel>>()
    val schoolClasses: LiveData<Array<SchoolsModel>> = openSchoolsMenu

    /**
     * Starts true, so the splash shows until setLoading(false) is posted.
     */
    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * A notification's JSON payload and its type name; updateAttachment acts only when both are
     * non-empty and does not clear them, so calling it again repeats the same action.
     */
    var pendingContent: String = ""
    var pendingContentType: String = ""

    /** Tag of the fragment MainActivity.addFragment put on top of the screen; "" when none. */
    val previousFragmentTag = MutableLiveData("")

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun setPreviousFragment(tag: String) {
        previousFragmentTag.value = tag
    }

    private val _searchQuery = MutableLiveData("")
    val searchQuery: LiveData<String> = _searchQuery

    /**
     * No replay or buffer: emit suspends until current subscribers take the event, and an event
     * emitted with no subscriber is lost.
     */
    private val _events = MutableSharedFlow<MainEvent>()
    val eventFlow = _events.asSharedFlow()

    // Message badges that belong to the currently selected class
    val unreadNotifications = badgesNotifier.badgeCounts.filterNotNull().filter {
        // The selected class is read when each badge arrives, so a badge for a class that was
        // selected earlier is dropped after the selection changes.
        it.classId == classesRepository.selectedClass.value.content.id &&
                it.badgeType == BadgeType.MESSAGES
    }.asLiveData()

    /**
     * Input for handleAction; NoAction leaves everything as it is.
     */
    sealed class MainAction {
        object OpenMessages : MainAction()
        object OpenNotifications : MainAction()
        object NoAction : MainAction()
    }

    /**
     * In this class only ShowContent and ShowEmpty are emitted, by handleAction and initMedia.
     */
    sealed class MainEvent {
        object ShowLoading : MainEvent()
        object ShowEmpty : MainEvent()
        object ShowError : MainEvent()
        object ShowContent : MainEvent()
        object HideMenus : MainEvent()
        object ShowPrimaryStatus : MainEvent()
        object ShowSecondaryStatus : MainEvent()
        object HideSecondaryStatus : MainEvent()
        object HideStatusViews : MainEvent()
    }

    /**
     * Uses setValue on _ready, so it must run on the main thread: directly in init or inside
     * viewModelScope, whose dispatcher is the main one.
     */
    private fun setOrganizationFlags(isReady: Boolean, isSynced: Boolean) {
        organizationRepository.isReady.value = isReady
        organizationRepository.isSynced.value = isSynced
        _ready.value = true
    }

    /**
     * Runs after the properties declared above it, so _message and selectedClass already exist;
     * properties declared further down are not yet set here.
     */
    init {
        _message.addSource(organizationRepository.errorMessage.asLiveData()) { messageRes ->
            _message.value = resourceProvider.getString(messageRes)
        }
        // The schools tab (MainMenuBinding) reads message as its title: the selected school's name.
        _message.addSource(selectedClass.asLiveData()) { school -> _message.value = school.name }

        // The test branch collects device groups for the ViewModel's whole life; each Success sets
        // the flags and settings again, and states that are neither Success nor Error are ignored.
        if (isTest.toBoolean()) {
            viewModelScope.launch {
                authRepository.deviceGroupsFlow.collect { subscriptions ->
                    if (subscriptions is UiState.Success) {
                        val data = subscriptions.data

                        // The mere presence of a "media" subscription enables messages, while
                        // rooms needs the "rooms" entry's mobileEnabled; a missing "rooms" entry
                        // leaves a null for orFalse.
                        val socialMediaEnabled =
                            data.subscriptions.any { it.name == "media" }.orFalse()

                        val roomsEnabled =
                            data.subscriptions.firstOrNull { it.name == "rooms" }?.mobileEnabled.orFalse()

                        // Settings are copied into flagManager before the flags change, so code
                        // reacting to the flags already finds them.
                        data.settings.forEach { (key, value) ->
                            flagManager.putBoolean(key, value)
                        }

                        setOrganizationFlags(socialMediaEnabled, roomsEnabled)
                        // Only a Success in this branch ends loading; an Error sets flags but
                        // leaves the splash state alone.
                        setLoading(false)
                    }

                    if (subscriptions is UiState.Error) {
                        setOrganizationFlags(true, false)
                    }
                }
            }
        } else {
            // Outside the test branch the same fixed flags as on error apply: messages on, rooms
            // off.
            setOrganizationFlags(true, false)
        }
    }

    /**
     * postValue may be called from any thread; the value is applied later on the main thread, and
     * of several quick posts only the last is delivered.
     */
    private fun setLoading(isLoading: Boolean) {
        // The splash (MainActivity's isLoading observer) shows while loading and hides after.
        _isLoading.postValue(isLoading)
    }

    /**
     * Each job is cancelled and replaced when its start method runs again, so repeated calls leave
     * one collector apiece.
     */
    private var deviceJob: Job? = null

    private var mediaJob: Job? = null

    /**
     * For each device emission: an empty phoneUUID asks the UI for one; otherwise a missing FCM
     * token is requested; otherwise a new device is subscribed once to its push groups. A null
     * device or uuid leaves a null for isTrue.
     */
    fun checkDeviceUUID() {
        deviceJob?.cancel()
        deviceJob = schoolAppRepository.schoolNotificationDevice.onEach { device ->
            if (device?.phoneUUID?.isEmpty().isTrue()) {
                // postValue lets this run from whatever thread the device flow emits on.
                _deviceUuidRequest.postValue(Any())
            } else {

                // Request a device token if none is stored yet
                val deviceToken = device?.fcmToken
                // The token callback goes to ListenerDispatcher, which wraps this ViewModel; no
                // groups are subscribed in this pass.
                if (deviceToken.isNullOrEmpty()) {
                    FirebaseMessaging.getInstance().token.addOnSuccessListener(
                        ListenerDispatcher(this@MainActivityViewModel)
                    )
                } else {
                    // Subscribe this device to its notification groups once
                    if (sharedPreferencesManager.sharedPreferences.getBoolean(
                            NEW_NOTIFICATION_DEVICE_KEY, true
                        )
                    ) {

                        // collectLatest suspends this onEach until fetchSchools completes, so
                        // later device emissions wait; a new school list cancels the work still
                        // running for the previous one.
                        organizationRepository.fetchSchools()
                            .filter { it is UiState.Success }
                            .mapNotNull { it.data }
                            .collectLatest { schools ->
                                if (!sharedPreferencesManager.sharedPreferences.getBoolean(
                                        SUBSCRIBED_TO_FIRST_ORG_KEY, false
                                    )
                                ) {
                                    // Only the first organization returned is used; an empty
                                    // success list skips this batch.
                                    val firstSchool = schools.firstOrNull() ?: return@collectLatest
                                    // first() waits for the first Success of the groups fetch and
                                    // keeps only groups of the first school, e.g. groups with
                                    // orgId 3 and 5 and first school 3 leave only the first.
                                    val groups = notificationsRepository.fetchGroups()
                                        .filter { it is UiState.Success }
                                        .map { result ->
                                            result.data.orEmpty().filter { group ->
                                                group.orgId == firstSchool.id
                                            }
                                        }
                                        .first()
                                    // Only the first matching group is subscribed, in appScope so
                                    // it outlives this ViewModel; the flag is stored only once
                                    // that subscription succeeds, so a failure lets a later pass
                                    // try again.
                                    groups.firstOrNull()?.let { group ->
                                        notificationsRepository.subscribeToGroup(
                                            group.name ?: "",
                                            group.id,
                                            device?.deviceId.orZero(),
                                            true
                                        ).filter { it is UiState.Success }
                                            .onEach {
                                                sharedPreferencesManager.sharedPreferences.edit()
                                                    .putBoolean(SUBSCRIBED_TO_FIRST_ORG_KEY, true)
                                                    .apply()
                                            }
                                            .launchIn(appScope)
                                    }
                                } else {
                                    // Once the first organization is done, one subscription is
                                    // launched for every group currently held by the repository.
                                    notificationsRepository.groups.value.map { group ->
                                        notificationsRepository.subscribeToGroup(
                                            group.name ?: "",
                                            group.id,
                                            device?.deviceId.orZero(),
                                            true
                                        ).launchIn(appScope)
                                    }
                                }
                                // Skipped when the school list is empty, since the return above
                                // leaves the block; the key then stays true and a later pass tries
                                // again.
                                sharedPreferencesManager.putBoolean(
                                    NEW_NOTIFICATION_DEVICE_KEY, false
                                )
                            }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each event is emitted in its own coroutine, so the caller never waits for subscribers.
     */
    fun handleAction(action: MainAction) {
        when (action) {
            MainAction.OpenNotifications -> viewModelScope.launch {
                _events.emit(MainEvent.ShowContent)
            }

            MainAction.OpenMessages -> viewModelScope.launch {
                _events.emit(MainEvent.ShowEmpty)
            }

            MainAction.NoAction -> { /* Do nothing */
            }
        }
    }

    /**
     * isStart is local to each call, so every initMedia call, including the one from refreshAll,
     * may pick a default school again on its first Success.
     */
    fun initMedia(isChromebookDevice: Boolean) {
        // The first schools of this start select the default school; later loads keep the choice.
        var isStart = true
        mediaJob?.cancel()
        // Example: selectedClassId 0, stored default 42, schools [7 checked, 42] selects 42; with
        // no stored match it picks 7; if none is checked nothing is selected and, since isStart
        // turns false anyway, later loads keep it that way.
        mediaJob = organizationRepository.schoolsFlow.onEach {
            when (it) {
                is UiState.Success -> {
                    val schools = it.data

                    // Select the notifications section of the chosen school
                    if (selectedClassId.isValidId()) {
                        // Despite its name, classId is the matching school; a missing school or
                        // notifications section leaves a null for orZero in selectPage.
                        val classId = schools.firstOrNull { it.id == selectedClassId }
                        val devices =
                            classId?.sections?.firstOrNull { it.type == SectionType.NOTIFICATIONS }
                        organizationRepository.updateSchoolsFlow(schools)
                        organizationRepository.setDefaultSchool(selectedClassId)
                        organizationRepository.selectSchool(selectedClassId)
                        organizationRepository.selectPage(devices?.id.orZero())
                    } else if (isStart) {
                        // The default school stored in settings, else the school the first load
                        // checks, is the default and is selected (selectSchool opens its section).
                        val storedId = sharedPreferencesManager.sharedPreferences.getLong("default_school_id", 0L)
                        (schools.find { it.id == storedId } ?: schools.firstOrNull { it.isChecked })?.let { school ->
                            organizationRepository.updateSchoolsFlow(schools)
                            organizationRepository.setDefaultSchool(school.id)
                            organizationRepository.selectSchool(school.id)
                        }
                    }
                    isStart = false

                    // Loading ends on every Success, whether or not a school was selected.
                    setLoading(false)

                    // Only Chromebook starts emit ShowContent; refreshAll passes false and skips
                    // it.
                    if (isChromebookDevice) viewModelScope.launch {
                        _events.emit(MainEvent.ShowContent)
                    }
                }

                is UiState.Loading -> {
                    setLoading(true)
                }

                is UiState.Error -> {
                    // The error leaves the loading flag as it was, so a splash shown for Loading
                    // stays up.
                    _errorMessageRes.postValue(R.string.error_splashscreen)
                }

                else -> {
                    // Any other UiState subtype is treated like Loading.
                    setLoading(true)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A fresh Gson parses the payload each time, and malformed JSON makes fromJson throw, which is
     * not caught here. The type is the first RoomType whose roomNames contain the stored type;
     * with no match the source is null and null is still set on _action. setValue requires the
     * main thread.
     */
    fun updateAttachment() {
        if (pendingContent.isNotEmpty() && pendingContentType.isNotEmpty()) {
            val parsedItem =
                Gson().fromJson(
                    pendingContent, ChatRooms.Content::class.java
                )

            val type =
                ChatRooms.RoomType.values().firstOrNull { it.roomNames.contains(pendingContentType) }

            val source = when (type) {
                ChatRooms.RoomType.CHAT -> ContentSource.ThreadSource(
                    parsedItem.classId,
                    parsedItem.threadId
                )

                ChatRooms.RoomType.STREAM -> ContentSource.ClassSource(parsedItem.classId)
                ChatRooms.RoomType.CLASSWORK -> ContentSource.ResourceSource(parsedItem.classId)
                null -> null
            }

            _action.value = source
        }
    }

    /**
     * Reads the current class list once; an empty list changes nothing.
     */
    fun selectFirstClass() {
        classesRepository.classesState.value.also { schoolClasses ->
            if (schoolClasses.isNotEmpty()) {
                classesRepository.selectClass(schoolClasses.first())
            } else {
                /* Do nothing */
            }
        }
    }

    /**
     * Matches by id string; with no match, or an empty list, the selection is left as it was.
     */
    fun selectClass(classId: String) {
        classesRepository.classesState.value.also { schoolClasses ->
            if (schoolClasses.isNotEmpty()) {
                schoolClasses.firstOrNull { roomId ->
                    roomId.id == classId
                }?.let { school ->
                    classesRepository.selectClass(school)
                }
            } else {
                /* Do nothing */
            }
        }
    }

    /** True while the media/rooms switch may change the shown menu. */
    val isSwitchingEnabled = MutableStateFlow(true)

    /** The switch position: true shows the rooms (classes) side. */
    val showSwitchingState = MutableStateFlow(false)

    /**
     * Mirrors the switch position, true for the classes side.
     */
    val isClassesMode: LiveData<Boolean> = showSwitchingState.asLiveData()

    /**
     * The main menu binding shows the switch and gives the schools tab its width while this holds:
     * the classes side can be reached (classRows passes while messages are enabled).
     */
    val requiredUpdate: LiveData<Boolean> = isMessagesEnabled.asLiveData()
    /** The drawer starts closed. */
    val isDrawerOpen = MutableLiveData(false)

    val showRoomsMenuBadge = MutableLiveData(false)
    val isOnLoginBackPressed = MutableLiveData(false)
    val isVisible = MutableLiveData(true)

    /** The selected school's name, shown in dialogs and menus; read unobserved, so it holds the name when read. */
    val unitName: LiveData<String> get() = MutableLiveData(organizationRepository.selectedSchool.value.name)
    /**
     * unitName builds a new LiveData from the current name on every read, so an observer of one
     * instance never sees later renames.
     */
    val schoolName: LiveData<String> get() = unitName

    val prefs: EncryptedPrefs get() = sharedPreferencesManager

    /** Set to ask for a reset of the cached content once the pending permission is granted. */
    val resetEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Each ViewModel creates its own instances of these four helpers.
     */
    val cacheRepository = CacheRepository()
    val contentStore = ContentStore()
    val sessionManager = SessionManager()
    val settings = MenuSettings()

    /** The title shown for the current screen. */
    val title = MutableLiveData<String>()

    /** Whether the selected school has content to show in the menus. */
    val hasContent = MutableStateFlow(true)
    /**
     * Same LiveData as loginState, under another name.
     */
    val authState get() = loginState
    val mainEvents = eventFlow
    /**
     * Unlike eventFlow, this exposes the mutable flow, so outside code can emit events too.
     */
    val events: MutableSharedFlow<MainEvent> get() = _events

    /** A class section chosen in the rooms menu. */
    val classesMenuItemEvents = classRows

    /** The section id a notification asked to open; 0 when none. */
    var pendingSection: Long
        get() = selectedClassId
        set(value) { selectedClassId = value }
    val shouldOpenRooms = MutableStateFlow(true)
    /**
     * LiveData form of isRoomsEnabled, i.e. the synced flag.
     */
    val roomsEnabled: LiveData<Boolean> = isRoomsEnabled.asLiveData()

    /**
     * A StateFlow emits only on change, so a direct write to mutableIsBusy by switchToRoomsMenu
     * lasts until the switch position actually changes; the initial false is copied as soon as the
     * collector starts.
     */
    init {
        // The switch position is the busy flag that routes sections (media) or classes (rooms).
        showSwitchingState.onEach { mutableIsBusy.value = it }.launchIn(viewModelScope)
    }

    /**
     * Stores what a tapped notification carries; the id goes to selectedClassId through
     * pendingSection, where initMedia reads it, and the payload waits for updateAttachment.
     */
    fun retrieveNotificationExtras(notificationId: Long, content: String, contentType: String) {
        pendingSection = notificationId
        pendingContent = content
        pendingContentType = contentType
    }

    fun switchToRoomsMenu() {
        // Set before the pick, so that classRows, which reads the flag when a pick arrives, lets
        // the pick through and selectedSection stops passing sections.
        mutableIsBusy.value = true
        selectFirstClass()
    }

    /** Reloads the schools and the device registration, as on start. */
    fun refreshAll() {
        // Both calls cancel their previous job first, so refreshing repeatedly does not stack
        // collectors.
        checkDeviceUUID()
        initMedia(false)
    }

    /** Stores the phone's id for the device registration of push groups. */
    fun injectUuiDInSubscriptionPreferences(phoneUuid: String) {
        // The block built by phoneUuidCoroutine runs in appScope rather than viewModelScope, so
        // clearing this ViewModel does not cancel it.
        appScope.launch(block = phoneUuidCoroutine(this, phoneUuid))
    }

    companion object {
        /**
         * Read with a default of true, so a device with no stored value counts as new; the second
         * key defaults to false, meaning the first organization's group is not yet subscribed.
         */
        private const val NEW_NOTIFICATION_DEVICE_KEY = "new_notification_device"
        private const val SUBSCRIBED_TO_FIRST_ORG_KEY = "subscribed_to_first_org_push_groups"
    }
}
