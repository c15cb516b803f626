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

        // If this school is among the checked ones, its current state is kept; otherwise the
        // stored state is inverted.
        val targetState = when {
            currentSchool?.isChecked == true -> {
                // The list holds at least this school here, so takeIf never yields null and the
                // fallback is not reached.
                school.isChecked.takeIf { activeSchoolsList.isNotEmpty() } ?: !school.isChecked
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
