/*
 * Turns repository and notifier flows into the classes menu state. Class items carry a badge total
 * taken from the notifier, ward flows are mapped through the mapper, and the user state is exposed
 * both as LiveData and as a direct value. The ward repository, classes repository and mapper stay
 * public, so click handlers can change the selected ward and the class list through them.
 */
package app.tallera.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.badges2.Badge
import app.badges.BadgesNotifier
import app.ui.NavigationViewModel
import app.classes.ClassesRepository
import classesmenu.ClassMenuItem
import classesmenu.ClassMenuMapper
import classesmenu.ClassesMenuState
import app.auth.models.AuthServiceUser
import classesmenu.Ward
import app.rooms.model.ClassModel
import feature.flags.Event
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.wards.WardsRepository

class ClassesMenuViewModel(
    authRepository: AuthRepository,
    val roomsInfoRepository: WardsRepository,
    val classesRepository: ClassesRepository,
    val mapper: ClassMenuMapper,
    badgesNotifier: BadgesNotifier
) : NavigationViewModel(), ClassesMenuState {
    /**
     * Recomputed whenever either flow emits, after both have emitted once. badgesCount sums count
     * over every badge whose classId equals the class id, so badges of 2 and 3 for class 7 give 5,
     * and a class with no badges gets 0.
     */
    val classesList: LiveData<List<ClassMenuItem>> =
        combine(
            classesRepository.classes,
            badgesNotifier.badges
        ) { classes: List<ClassModel>, badges: List<Badge> ->
            classes.map { classModel: ClassModel ->
                ClassMenuItem(
                    badgesCount = badges.filter { classModel.id == it.classId }
                        .sumOf { it.count },
                    id = classModel.id,
                    name = classModel.className
                )
            }
        }.asLiveData()

    override val selectedWard: LiveData<Ward> = roomsInfoRepository.selectedWardFlow.map { mapper.mapWard(it) }.asLiveData()
    override val authUser: LiveData<AuthServiceUser> = authRepository.userState.asLiveData()

    // The signed-in user as it is now, for screens that read its role once.
    private val authUserState = authRepository.userState
    /**
     * Reads the flow's value on each access, so it always reflects the latest user state rather
     * than a copy taken at construction.
     */
    val currentUser: AuthServiceUser get() = authUserState.value
    /**
     * Collected eagerly in viewModelScope so that value can be read synchronously, as the ward
     * selector does; it holds an empty list until the wards flow first emits.
     */
    val roomsInfoState: StateFlow<List<Ward>> =
        roomsInfoRepository.wardsFlow.map { wards ->
            wards.map { mapper.mapWard(it) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val _event = MutableLiveData<Event<Any>>()
    /**
     * event refers to the same MutableLiveData as _event, so observers and posters share one
     * object.
     */
    val event = _event
}
