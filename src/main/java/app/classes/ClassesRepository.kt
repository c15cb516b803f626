/*
 * Holds the class list and the selected class and tab as state flows, plus a per-ward class cache
 * filled by ClassesResource. setClasses replaces the list and selects its first class. selectClass
 * saves the class id through the settings object, resets the tab to streams and publishes the
 * class wrapped in an Event. selectTab rebuilds the tabs from defaultTabs when the requested type
 * is missing, which re-reads the behavior flag.
 */
package app.classes

import app.auth.repository.AuthRepository
import app.classes.mapper.ClassesMapper
import settings.SettingsPreferences
import app.rooms.model.ClassModel
import app.rooms.model.RoomsSectionModel
import app.rooms.model.RoomsSectionType
import feature.flags.Event
import feature.flags.FeatureFlagClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ClassesRepository(
    authRepository: AuthRepository,
    val roomsRequestInterceptor: SettingsPreferences,
    val classesApi: ClassesTeachersApi,
    val classesMapper: ClassesMapper,
    private val flagManager: FeatureFlagClient,
) {
    private val selectedClassState = MutableStateFlow(EMPTY_SELECTED_CLASS)
    val selectedClass = selectedClassState
    val classesState = MutableStateFlow<List<ClassModel>>(emptyList())
    val classes: StateFlow<List<ClassModel>> = classesState
    val classesCache = mutableMapOf<String, List<ClassModel>>()
    /**
     * Built once at construction; STREAMS is always first, so the selected tab starts on streams.
     */
    private var tabs = defaultTabs()
    private val selectedTabState = MutableStateFlow(tabs.first())
    val selectedTab = selectedTabState

    fun defaultTabs() = arrayListOf(
        RoomsSectionModel(RoomsSectionType.STREAMS, 3),
        RoomsSectionModel(RoomsSectionType.CLASSWORK, 3),
        RoomsSectionModel(RoomsSectionType.MESSAGES, 3),
        RoomsSectionModel(RoomsSectionType.CLASS_INFO, 3),
    ).apply {
        // the behavior tab sits right after streams when its flag is on
        if (flagManager.client?.boolVariation("behavior", false) == true) add(1, RoomsSectionModel(RoomsSectionType.BEHAVIOR, 3))
    }

    fun setClasses(list: List<ClassModel>) {
        classesState.value = list
        // An empty list leaves the previous selection in place.
        if (list.isNotEmpty()) selectClass(list.first())
    }

    // The name the ward selection uses for replacing the class list.
    fun updateClasses(list: List<ClassModel>) = setClasses(list)

    /**
     * The classes of a ward (null: the signed-in user's own), from the cache and then the network.
     */
    fun classesFlow(wardId: String?) = ClassesResource(this, wardId).flow

    fun selectClass(newClass: ClassModel) {
        // Calls with the class already selected are ignored. The lookup below throws
        // NoSuchElementException when no listed class has that id, so the list must be set first.
        if (selectedClass.value.content != newClass) {
            roomsRequestInterceptor.setCurrentClassId(newClass.id)
            selectTab(RoomsSectionType.STREAMS)
            selectedClassState.value = Event(classes.value.first { it.id == newClass.id })
        }
    }

    fun selectTab(type: RoomsSectionType) {
        if (type != selectedTab.value.type) {
            // If BEHAVIOR is requested while the tabs lack it, they are rebuilt. If the flag is
            // still off, first throws.
            if (tabs.none { type == it.type }) tabs = defaultTabs()
            selectedTabState.value = tabs.first { type == it.type }
        }
    }

    companion object {
        val EMPTY_SELECTED_CLASS = Event(ClassModel())
    }
}
