package app.observers

import app.models.SchoolsModel

class SchoolSubscriptionUpdate(
    private val viewModel: SchoolsMenuViewModel,
    private val school: SchoolsModel
) {

    suspend fun update() {
        // Reads the cached LiveData value, so it is treated as empty until schools has been
        // observed.
        val activeSchools = viewModel.schools.value ?: emptyList()
        val activeSchoolsList = activeSchools.filter { it.isChecked }
        val currentSchool = activeSchoolsList.find { it.id == school.id }

        // If this school is the only checked one, its current state is kept; otherwise the
        // stored state is inverted.
        val targetState = when {
            currentSchool?.isChecked == true -> {
                // The list holds at least this school here; when other schools are checked too,
                // takeIf yields null and the fallback inverts the state.
                school.isChecked.takeIf { activeSchoolsList.none { it.id != school.id } } ?: !school.isChecked
            }
            else -> {
                !school.isChecked
            }
        }

        viewModel.repository.updateSchoolStatus(
            id = school.id,
            isChecked = targetState
        )
    }
}
