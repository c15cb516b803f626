package app.forms.menu

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.models.SchoolsModel

class SchoolObserver(
    val liveData: MediatorLiveData<SchoolForms>,
    val sources: SectionsMenuViewModel
): Observer<SchoolsModel?> {

    /**
     * The emitted value is ignored; state is rebuilt from the view model's current school and
     * forms flag.
     */
    override fun onChanged(value: SchoolsModel?) {
        val school = sources.schoolHasFormsFlow.value
        val hasForms = sources.schoolHasFormsLiveData.value

        // Emits null until both school and forms flag are known; the forms list is the view
        // model's last loaded one.
        liveData.setValue(
            if (school != null && hasForms != null) {
                SchoolForms(
                    currentSchool = school,
                    hasForms = hasForms,
                    forms = sources.forms,
                )
            } else {
                null
            }
        )
    }
}
