/*
 * Brings school statuses in line with the requested list. Each known school newly requested is
 * enabled, and each selected school no longer requested is disabled, one updateSchoolStatus call
 * per change.
 */
package app.settings

import app.models.SchoolsModel

suspend fun SettingsViewModel.setMySchools(schools: List<SchoolsModel>) {
    val selected = selectedSchoolsLiveData.value.orEmpty()
    val all = schoolsLiveData.value.orEmpty()
    // Requested ids missing from schoolsLiveData are ignored, and comparisons below use equality
    // of the models.
    val enabled = all.filter { model -> schools.any { it.id == model.id } }
    enabled.filter { !selected.contains(it) }.forEach { organizationRepository.updateSchoolStatus(it.id, true) }
    selected.filter { !enabled.contains(it) }.forEach { organizationRepository.updateSchoolStatus(it.id, false) }
}
