package app.classsection.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.badges.BadgesNotifier
import app.classmenu.ClassSectionMenuFactory
import app.classmenu.ClassSectionMenuUI
import app.classmenu.SectionClickHandler
import app.rooms.model.ClassModel
import app.ui.NavigationViewModel
import app.classes.ClassesRepository
import feature.flags.Event
import kotlinx.coroutines.flow.combine
import extensions.orZero

/**
 * Builds the section menu for the selected class, annotating each default tab with badge counts.
 */
class ClassSectionMenuViewModel(
    private val classesRepository: ClassesRepository,
    private val mapper: ClassSectionMenuFactory,
    badgesNotifier: BadgesNotifier
) : NavigationViewModel(), SectionClickHandler {

    private val _sections = MutableLiveData<Event<Any>>()
    val sections: MutableLiveData<Event<Any>> = _sections

    // Pairs every section of the selected class with its matching badge count (0 when none).
    var roomsSectionList = combine(
        classesRepository.selectedClass,
        badgesNotifier.badges
    ) { x, y ->
        classesRepository.defaultTabs().map { room ->
            val count = y.find { badge ->
                (x.content as ClassModel).id == badge.classId &&
                    room.type == mapper.mapToSectionType(badge.badgeType)
            }?.count.orZero()
            // Re-emits on every change of either the selected class or the badge list.
            mapper.createClassSectionMenu(room, count)
        }
    }.asLiveData()

    // The name the section menu screen observes.
    val roomsSections get() = roomsSectionList

    // A tapped row is sent once through sections; the screen then closes.
    override fun onSectionClick(section: ClassSectionMenuUI) {
        classesRepository.selectTab(section.type)
        _sections.value = Event(section)
    }
}
