/*
 * Applies a ward chosen in the selector. When the ward differs from the selected one, it selects
 * the matching ward from the repository state and replaces the classes with that ward's cached
 * list, or with an empty list if nothing is cached. first throws if the id is no longer in
 * wardsState.
 */
package app.tallera.internal

import classesmenu.Ward
import com.branelor.app.tallera.ClassesMenuFragment

class WardSelectedHandler(val fragment: ClassesMenuFragment) : Function1<Ward, Unit> {
    override fun invoke(ward: Ward) {
        fragment.viewModel.apply {
            if (roomsInfoRepository.selectedWardFlow.value.id != ward.id) {
                val selected = roomsInfoRepository.wardsState.value.first { it.id == ward.id }
                roomsInfoRepository.selectWard(selected)
                classesRepository.updateClasses(classesRepository.classesCache[ward.id] ?: emptyList())
            }
        }
    }
}
